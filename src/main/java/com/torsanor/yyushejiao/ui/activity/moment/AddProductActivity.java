/*
 * Lets a logged-in user create a product, or edit one when the launching intent carries an "id"
 * extra. The presenter calls back through the MomentProductView methods. promptLogin reads the
 * stored token and, when editing, requests the product, which arrives in showProductDetail.
 * Picking an image in onActivityResult compresses and uploads it, and showSuccess records the
 * returned URL. Confirm validates the state and form, then sends everything through
 * presenter.submitProduct; token, productId and avatarUrl are the shared state that those
 * callbacks set and the submit reads.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.imagepicker.ImagePicker;
import com.torsanor.imagepicker.bean.ImageItem;
import com.torsanor.imagepicker.ui.ImageGridActivity;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.moment.ProductPresenter;
import com.torsanor.yyushejiao.model.auction.product.ProductDtlVo;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.moment.MomentProductView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.img.GlideUtils;
import com.torsanor.yyushejiao.utils.img.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddProductActivity extends BaseActivity<ProductPresenter> implements MomentProductView {
    @BindView(R.id.activity_add_product)
    LinearLayout activity_add_product;
    @BindView(R.id.iv_back)
    ImageView     iv_back;
    @BindView(R.id.tv_title)
    TextView      tv_title;
    @BindView(R.id.iv_add_product_img)
    ImageView     iv_add_product_img;
    @BindView(R.id.edt_add_product_name)
    EditText      edt_add_product_name;
    @BindView(R.id.edt_add_product_stock)
    EditText      edt_add_product_stock;
    @BindView(R.id.edt_add_product_price)
    EditText      edt_add_product_price;

    // 用户登录后的token
    private String token;
    /**
     * Null or empty when publishing a new product; set from the intent in promptLogin.
     */
    private String productId;
    /**
     * URL of the uploaded or existing product image.
     */
    private String avatarUrl;
    /**
     * Decoded from the picked file; it is displayed only once the upload reports success in
     * showSuccess.
     */
    private Bitmap bitmap;
    private LoadingDialog loadingDialog;
    private LoadingDialog uploadingDialog;
    /**
     * Reused across submits and cleared each time, so an "id" from an earlier request cannot reach
     * the next one.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * The click wiring for these three ids is created by the ButterKnife binding class.
     */
    @OnClick({R.id.iv_back, R.id.iv_add_product_img, R.id.tv_login_confirm})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_product_img:
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 1 is matched again in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_login_confirm:
                // Checks run in order: token, image, name, price, stock. The first failure shows
                // one message and stops. A missing token clears the stored login and offers a
                // login action instead.
                if (TextUtils.isEmpty(token)) {
                    showRefreshing();
                    return;
                }
                // avatarUrl is set by showSuccess after an upload finishes, or from the product
                // being edited. A picked image whose upload has not returned yet does not pass.
                if (TextUtils.isEmpty(avatarUrl)) {
                    showError("请先上传商品图片");
                    return;
                }
                if (TextUtils.isEmpty(edt_add_product_name.getText().toString().trim())) {
                    showError("请输入商品名称");
                    return;
                }
                if (TextUtils.isEmpty(edt_add_product_price.getText().toString().trim())) {
                    showError("请输入商品价格");
                    return;
                }
                if (TextUtils.isEmpty(edt_add_product_stock.getText().toString().trim())) {
                    showError("请输入商品库存");
                    return;
                }
                // The trimmed text is sent, so input of only spaces has already been rejected
                // above.
                params.clear();
                // The id is sent only in edit mode, which is what separates an update from a new
                // product.
                if (!TextUtils.isEmpty(productId))
                    params.put("id", productId);
                params.put("name", edt_add_product_name.getText().toString().trim());
                params.put("stock", edt_add_product_stock.getText().toString().trim());
                params.put("avatar", avatarUrl);
                params.put("price", edt_add_product_price.getText().toString().trim());
                presenter.submitProduct(token, params);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void initView() {
        presenter = new ProductPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        // Creates the dialog on the first call and shows it again on later calls; a dialog that is
        // already showing is left as it is.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (null != uploadingDialog && !uploadingDialog.isShowing()) {
            uploadingDialog.show();
        } else if (uploadingDialog == null) {
            uploadingDialog = LoadingDialog.show(this, R.string.uploading, false, null);
        }
    }

    @Override
    public void showEmpty() {
        // Either dialog may still be null if it was never created, hence the null checks before
        // dismissing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (null != uploadingDialog && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }

    public void showMessage(int msgResId) {
        Snackbar.make(activity_add_product, msgResId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(activity_add_product, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRefreshing() {
        // Clears the token both in memory and in the stored value under "App-Token", so
        // promptLogin later also reads it as empty.
        token = "";
        SpUtils.put(this, "App-Token", token);
        // The snackbar stays until dismissed; its action hands off to presenter.openLogin.
        Snackbar.make(activity_add_product, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showSuccess(String url) {
        // The preview uses the bitmap decoded before the upload, not the returned URL.
        avatarUrl = url;
        iv_add_product_img.setImageBitmap(bitmap);
    }

    @Override
    public void showProductDetail(ProductDtlVo productDtlVo) {
        // Prefills the form for editing. avatarUrl takes the existing image, so confirm passes the
        // image check without a new upload.
        avatarUrl = productDtlVo.getAvatar();
        GlideUtils.load(this, productDtlVo.getAvatar(), iv_add_product_img);
        edt_add_product_name.setText(productDtlVo.getName());
        edt_add_product_stock.setText(productDtlVo.getStock());
        edt_add_product_price.setText(productDtlVo.getPrice());
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        // Defaults to empty when nothing is stored, and the emptiness checks treat that as logged
        // out.
        token = SpUtils.get(this, "App-Token", "");
        // 有商品id时为修改商品,否则为发布商品
        productId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(productId)) {
            tv_title.setText("发布商品");
        } else {
            tv_title.setText("修改商品");
            // Loading an existing product needs a token; without one the re-login prompt is shown
            // instead.
            if (TextUtils.isEmpty(token)) {
                showRefreshing();
            } else {
                presenter.loadProduct(token, productId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker result for request code 1 is handled here.
        if (requestCode == 1 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (null != data && requestCode == 1) {
                // 获取返回的图片列表
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first picked item is used.
                bitmap = BitmapFactory.decodeFile(imageItems.get(0).path);
                // Its return value is unused; the call is made before the static compressToFile.
                ImageCompressor.getInstance(this);
                File file = ImageCompressor.compressToFile(bitmap);

                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);

                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file1", file.getName(), requestFile);
                // Until showSuccess runs, the preview image and avatarUrl keep their previous
                // values.
                presenter.upload(body);
            } else {
                showMessage(R.string.please_select_photo);
            }
        }
        // super runs for every result, whether it was handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
