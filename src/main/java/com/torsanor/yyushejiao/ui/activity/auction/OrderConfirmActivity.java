/*
 * Shows an order before purchase and submits it. The product id and quantity come from the
 * launching intent, and the login token comes from shared preferences. When both token and id are
 * present, three separate loads are requested from the presenter. Each display callback writes
 * only its own views (product, profile or balance), so none depends on another having run first.
 * The pay button sends the same id and quantity to presenter.submitOrder, while an empty token
 * clears the stored value and offers a login action instead of loading.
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
import com.torsanor.yyushejiao.presenter.auction.PaymentPresenter;
import com.torsanor.yyushejiao.model.auction.product.ProductDtlVo;
import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.auction.AccountDetailView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class OrderConfirmActivity extends BaseActivity<PaymentPresenter> implements AccountDetailView {

    private String token;
    private String productId;
    private String num;
    /**
     * Request body for submitOrder; it is reused across taps and cleared before each fill, so only
     * the two current keys are sent.
     */
    private Map<String, String> params = new HashMap<>();
    private LoadingDialog loadingDialog;
    /**
     * Two fixed decimals with at least one integer digit, e.g. 37.5 becomes "37.50" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_order_confirm_img)
    ImageView iv_order_confirm_img;
    @BindView(R.id.tv_order_confirm_pname)
    TextView tv_order_confirm_pname;
    @BindView(R.id.tv_order_confirm_price)
    TextView tv_order_confirm_price;
    @BindView(R.id.tv_order_confirm_num)
    TextView tv_order_confirm_num;
    @BindView(R.id.tv_order_confirm_amount)
    TextView tv_order_confirm_amount;
    @BindView(R.id.tv_order_confirm_balance)
    TextView tv_order_confirm_balance;
    @BindView(R.id.tv_order_confirm_name)
    TextView tv_order_confirm_name;
    @BindView(R.id.tv_order_confirm_phone)
    TextView tv_order_confirm_phone;
    @BindView(R.id.activity_order_confirm)
    LinearLayout activity_order_confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @OnClick({R.id.iv_back, R.id.tv_order_confirm_pay})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_confirm_pay:
                params.clear();
                params.put("productId", productId); //商品标识
                params.put("num", num); //购买数量
                // Uses token and num as set in promptLogin; num is never empty by then because
                // promptLogin defaults it to "1".
                presenter.submitOrder(token, params);
                break;
        }
    }

    @Override
    protected void initView() {
        // The presenter is built here with this activity as both context and view, and the click
        // and login handlers all call it, so they rely on this having run.
        presenter = new PaymentPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        // Keeps a single dialog: shows it again if hidden, creates it on first use, and does
        // nothing if it is already visible.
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
        Snackbar.make(activity_order_confirm, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // Writing an empty "App-Token" makes later token checks here and in the other screens that
        // read this key see no login until a new token is stored.
        token = "";
        SpUtils.put(this, "App-Token", token);
        // The indefinite snackbar stays until the user acts, and its action hands off to the
        // presenter's login navigation.
        Snackbar.make(activity_order_confirm, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showProductDetail(ProductDtlVo product) {
        GlideUtils.load(this, product.getAvatar(), iv_order_confirm_img);
        tv_order_confirm_pname.setText(product.getName());
        tv_order_confirm_price.setText(product.getPrice());
        tv_order_confirm_num.setText(num);
        // Amount is unit price times quantity, e.g. price "12.5" and num "3" give 37.5, shown as
        // "37.50". It is skipped when either string is empty, and otherwise expects price to be
        // numeric and num a whole number.
        if (!TextUtils.isEmpty(product.getPrice()) && !TextUtils.isEmpty(num)) {
            tv_order_confirm_amount.setText(priceFormat.format(Float.parseFloat(product.getPrice()) * Integer.parseInt(num)));
        }
    }

    @Override
    public void showProfileDetail(ProfileDtlVo profile) {
        tv_order_confirm_name.setText(profile.getNickName());
        tv_order_confirm_phone.setText(profile.getMobile());
    }

    @Override
    public void showAccountDetail(AccountDtlVo account) {
        tv_order_confirm_balance.setText(account.getGoldBalance());
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.order_confirm);
        // Token and intent extras are read here, and every later step in this screen uses these
        // stored values.
        token = SpUtils.get(this, "App-Token", "");
        productId = getIntent().getStringExtra("id");
        // the purchase quantity arrives under the "name" extra
        num = getIntent().getStringExtra("name");
        // A missing quantity defaults to one, so the shown amount and the order request always
        // carry a count.
        if (TextUtils.isEmpty(num)) {
            num = "1";
        }
        // Checks run in order: a missing token takes precedence over a missing product id, and
        // loading starts only when both are present.
        if (TextUtils.isEmpty(token)) { //token 过期重新登录
            showEmpty();
        } else if (TextUtils.isEmpty(productId)) { //商品详情ID不存在
            showError("信息缺失,请返回上级页面重试");
        } else { //token and ID all exist
            presenter.loadProduct(token, productId);
            presenter.loadProfile(token);
            presenter.loadAccount(token);
        }
    }
}
