/*
 * Shows one product and lets the user pick a purchase quantity before moving on to order
 * confirmation. The product id comes from the intent extra "id" and the token from shared
 * preferences. With both present, the presenter loads the product, and its callback fills the
 * views and records the stock that caps the quantity. The minus and plus buttons adjust the
 * quantity field and mirror it in the count view, and buy passes the count view's text with the
 * product id to presenter.openOrderConfirm. An empty token at start, on restart or on buy clears
 * the stored token and shows a login prompt.
 */
package com.torsanor.yyushejiao.ui.activity.auction;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.auction.product.ProductDtlVo;
import com.torsanor.yyushejiao.presenter.auction.OrderConfirmPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.auction.ProductDetailView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductDtlActivity extends BaseActivity<OrderConfirmPresenter> implements ProductDetailView {

    private String token;
    private String productId;
    /**
     * Stock is kept as the string from the last loaded product. It is null until showProductDetail
     * runs, which leaves the plus button uncapped.
     */
    private String stock;
    private Map<String, String> params = new HashMap<>();
    private LoadingDialog loadingDialog;
    /**
     * Selected quantity: the minus branch keeps it at least 1, and the plus branch keeps it at
     * most the stock when the stock is known.
     */
    private int quantity = 1;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_product_intro)
    TextView tv_product_intro;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.iv_product_img)
    ImageView iv_product_img;
    @BindView(R.id.tv_product_dtl_num)
    TextView tv_product_dtl_num;
    @BindView(R.id.activity_product_dtl)
    LinearLayout activity_product_dtl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_dtl;
    }

    @OnClick({R.id.iv_back, R.id.tv_product_dtl_buy, R.id.tv_product_dtl_sub, R.id.tv_product_dtl_add})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_product_dtl_sub:
                // Minus stops at 1: from 1 nothing changes and the count view is left as it is.
                if (quantity > 1) {
                    quantity--;
                    tv_product_dtl_num.setText(String.valueOf(quantity));
                }
                break;
            case R.id.tv_product_dtl_add:
                // the quantity may not exceed the stock, if one is known
                if (!TextUtils.isEmpty(stock)) {
                    // Example with stock "3": taps take 1 to 2 to 3, further taps keep 3 and just
                    // rewrite the view. Stock must parse as a whole number.
                    if (quantity < Integer.parseInt(stock)) {
                        quantity++;
                    }
                } else {
                    quantity++;
                }
                tv_product_dtl_num.setText(String.valueOf(quantity));
                break;
            case R.id.tv_product_dtl_buy:
                // Token and id are checked again at tap time, because showEmpty or onRestart may
                // have emptied the token since the product loaded.
                if (TextUtils.isEmpty(token)) { //token 过期重新登录
                    showEmpty();
                } else if (TextUtils.isEmpty(productId)) { //商品详情ID不存在
                    showError("信息缺失,请返回上级页面重试");
                } else { //token and ID all exist
                    // The count is read back from the view rather than from quantity, so the plus
                    // and minus branches must keep the two equal.
                    presenter.openOrderConfirm(productId, tv_product_dtl_num.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void initView() {
        presenter = new OrderConfirmPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        // Keeps a single dialog: shows it again if hidden, creates it on first use, and leaves it
        // alone if already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        Snackbar.make(activity_product_dtl, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // Clears the shared "App-Token", so the buy check and later screens see no login until a
        // new token is stored.
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_product_dtl, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showProductDetail(ProductDtlVo product) {
        GlideUtils.load(this, product.getAvatar(), iv_product_img);
        tv_product_intro.setText(product.getSimpleInfo());
        tv_product_name.setText(product.getName());
        tv_product_price.setText(product.getPrice());
        stock = product.getStock();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.product_dtl);
        token = SpUtils.get(this, "App-Token", "");
        productId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(token)) { //token 过期重新登录
            showEmpty();
        } else if (TextUtils.isEmpty(productId)) { //商品详情ID不存在
            showError("信息缺失,请返回上级页面重试");
        } else { //token and ID all exist
            presenter.loadOrderProduct(token, productId);
        }
    }

    @Override
    protected void onRestart() {
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) { //token 过期重新登录
            showEmpty();
        }
        super.onRestart();
    }
}
