/*
 * Lets the user withdraw part of their gold balance to an account named by name and account
 * number. promptLogin sets the header and the history link, reads the stored App-Token, and asks
 * AccountPresenter to load the account, whose balance arrives in showAccountDetail and is kept in
 * goldBalance. The confirm button validates the three inputs against that balance and sends them
 * through presenter.submitWithdraw; the header link opens the history through the presenter. Every
 * action checks the token first, and showEmpty clears it, so an expired session keeps showing the
 * re-login prompt until onRestart reads a new token.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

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

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.presenter.mine.AccountPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.AccountView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right_text)
    TextView tv_right_text;

    @BindView(R.id.tv_withdraw_gold)
    TextView tv_withdraw_gold;

    @BindView(R.id.edt_withdraw_amount)
    EditText edt_withdraw_amount;

    @BindView(R.id.edt_withdraw_name)
    EditText edt_withdraw_name;

    @BindView(R.id.edt_withdraw_account)
    EditText edt_withdraw_account;

    @BindView(R.id.activity_withdraw)
    LinearLayout activity_withdraw; //用于显示Snackbar

    /**
     * Reused for every submit; cleared first so no key from an earlier attempt is sent again.
     */
    private Map<String, String> params = new HashMap<>();

    @OnClick({R.id.iv_back, R.id.tv_right_text, R.id.tv_withdraw_confirm})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Header link added in promptLogin; opens the withdrawal history only with a token.
            case R.id.tv_right_text:
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                } else {
                    presenter.openWithdrawHistory();
                }
                break;
            // Checks run in order and stop at the first failure: amount present, amount numeric,
            // name present, account present, balance loaded, amount not above balance.
            case R.id.tv_withdraw_confirm:
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                } else {
                    String withdrawAmount = edt_withdraw_amount.getText().toString().trim();
                    if (TextUtils.isEmpty(withdrawAmount)) {
                        showError("请先输入金额");
                    } else if (!withdrawAmount.matches("\\d+(\\.\\d*)?|\\.\\d+")) {
                        showError("请输入正确的金额");
                    } else if (TextUtils.isEmpty(edt_withdraw_name.getText().toString().trim())) {
                        showError("请先输入支付宝名称");
                    } else if (TextUtils.isEmpty(edt_withdraw_account.getText().toString().trim())) {
                        showError("请先输入支付宝账号");
                    } else if (TextUtils.isEmpty(goldBalance)) {
                        showError("无可提现余额");
                    } else {
                        // Compared as doubles: with goldBalance "100.00", an amount of "150" is
                        // refused and "99.5" goes on to be submitted.
                        if (Double.parseDouble(withdrawAmount) > Double.parseDouble(goldBalance)) {
                            showError("提现金额大于可提现金额");
                        } else {
                            params.clear();
                            params.put("gold", withdrawAmount);
                            // The channel is a fixed value; only amount, account and name come
                            // from the inputs.
                            params.put("channel", "支付宝");
                            params.put("forwordCode", edt_withdraw_account.getText().toString().trim());
                            params.put("amountName", edt_withdraw_name.getText().toString().trim());
                            presenter.submitWithdraw(token, params);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initPresenter() {
        presenter = new AccountPresenter(WithdrawActivity.this, this);
        presenter.refreshView();
    }

    private LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(WithdrawActivity.this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String str) {
        Snackbar.make(activity_withdraw, str, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // Clearing the stored token makes every later button press and onRestart land back here
        // until a new token is saved.
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_withdraw, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(WithdrawActivity.this, R.color.green))
                .show();
    }

    /**
     * Set only by showAccountDetail; it feeds both the label and the amount check in operate.
     */
    private String goldBalance;

    @Override
    public void showAccountDetail(AccountDtlVo accountDtl) {
        goldBalance = accountDtl.getGoldBalance();
        tv_withdraw_gold.setText(goldBalance);
    }

    @Override
    public void promptLogin() {
        //设置标题
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.withdraw);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText(R.string.withdraw_his);
        //获取token，进行网络请求
        token = SpUtils.get(WithdrawActivity.this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            presenter.loadAccount(token);
        }
    }

    //token值
    private String token;

    @Override
    protected void onRestart() {
        // Reloads the account on every return to this screen, so the balance reflects any
        // withdrawal made in between.
        token = SpUtils.get(WithdrawActivity.this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            presenter.loadAccount(token);
        }
        super.onRestart();
    }
}
