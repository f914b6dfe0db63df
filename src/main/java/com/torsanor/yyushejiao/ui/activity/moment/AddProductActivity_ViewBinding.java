/*
 * Binds AddProductActivity to its layout. The constructor fills the activity's view fields by id
 * and routes clicks on the back arrow, image slot and confirm button to its operate(View) method.
 * unbind reverses this once. The three private view fields exist only so that unbind can detach
 * those listeners.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second call to unbind then throws.
   */
  private AddProductActivity target;

  private View viewIvBack;

  private View viewIvAddProductImg;

  private View viewTvLoginConfirm;

  /**
   * Throws if any id is absent from source, or is bound to a view of another type, so the layout
   * must contain every id used here.
   */
  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'operate'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_product_img, "field 'iv_add_product_img' and method 'operate'");
    target.iv_add_product_img = Utils.castView(view, R.id.iv_add_product_img, "field 'iv_add_product_img'", ImageView.class);
    viewIvAddProductImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
    target.edt_add_product_name = Utils.findRequiredViewAsType(source, R.id.edt_add_product_name, "field 'edt_add_product_name'", EditText.class);
    target.edt_add_product_stock = Utils.findRequiredViewAsType(source, R.id.edt_add_product_stock, "field 'edt_add_product_stock'", EditText.class);
    target.edt_add_product_price = Utils.findRequiredViewAsType(source, R.id.edt_add_product_price, "field 'edt_add_product_price'", EditText.class);
    target.activity_add_product = Utils.findRequiredViewAsType(source, R.id.activity_add_product, "field 'activity_add_product'", LinearLayout.class);
    // tv_login_confirm has no field on the activity, so only its presence is checked, not its
    // type.
    view = Utils.findRequiredView(source, R.id.tv_login_confirm, "method 'operate'");
    viewTvLoginConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operate(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first means the check above rejects any later call.
    this.target = null;

    // The activity's fields are cleared before the listeners are removed; both steps always run
    // together after the check.
    target.iv_back = null;
    target.tv_title = null;
    target.iv_add_product_img = null;
    target.edt_add_product_name = null;
    target.edt_add_product_stock = null;
    target.edt_add_product_price = null;
    target.activity_add_product = null;

    // Detaching the listeners keeps the views from calling operate on the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddProductImg.setOnClickListener(null);
    viewIvAddProductImg = null;
    viewTvLoginConfirm.setOnClickListener(null);
    viewTvLoginConfirm = null;
  }
}
