/*
 * Lets the user set a new account password using a phone number, a verification code and the new
 * password typed twice. Clicks on the back, get-code and confirm views all reach operate. operate
 * checks the fields in a fixed order and stops at the first failure with a Snackbar. If the checks
 * pass, it passes the phone number to presenter.verifyCode or a parameter map to
 * presenter.changePassword. The SettingsPageView methods further down are the view side that
 * initView hands to the presenter: page setup, loading dialog, messages and the resend countdown.
 */
package com.torsanor.yyushejiao.ui.activity.settings;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.settings.AccountPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.settings.SettingsPageView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.PhoneUtils;
import com.torsanor.yyushejiao.utils.timer.VerifyCodeTimer;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity  extends BaseActivity<AccountPresenter> implements SettingsPageView {

    @BindView(R.id.activity_modify_pwd)
    LinearLayout activity_modify_pwd;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.edt_modify_phone)
    EditText edt_modify_phone;

    @BindView(R.id.tv_modify_get_verify)
    TextView tv_modify_get_verify;

    @BindView(R.id.edt_modify_old_pwd)
    EditText edt_modify_old_pwd;

    @BindView(R.id.edt_modify_new_pwd)
    EditText edt_modify_new_pwd;

    @BindView(R.id.edt_modify_verify)
    EditText edt_modify_verify;

    private LoadingDialog progressDialog;
    /**
     * One map is reused for every confirm click, so it is cleared before it is filled, and keys
     * from an earlier attempt never leak into a later request.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Both request branches test for an empty phone first, then call PhoneUtils.checkPhone with
     * the root layout and the trimmed number, and make a request only when it returns true.
     */
    @OnClick({R.id.iv_back,R.id.tv_modify_get_verify, R.id.tv_modify_confirm})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_get_verify:
                // An empty or all-blank phone number stops here with the input_phone message, so
                // no code is requested.
                if (TextUtils.isEmpty(edt_modify_phone.getText().toString().trim())) {
                    showMessage(R.string.input_phone);
                    return;
                }
                if (PhoneUtils.checkPhone(activity_modify_pwd, edt_modify_phone.getText().toString().trim())) {
                    presenter.verifyCode(edt_modify_phone.getText().toString().trim());
                }
                break;
            case R.id.tv_modify_confirm:
                // The checks run in this order: phone, first password, second password, match,
                // length, code, then phone format. For example, "abc12" typed into both password
                // fields passes the match test but fails the length test, because 5 < 6.
                if (TextUtils.isEmpty(edt_modify_phone.getText().toString().trim())) {
                    showMessage(R.string.input_phone);
                    return;
                }
                if (TextUtils.isEmpty(edt_modify_old_pwd.getText().toString().trim())) {
                    showError("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(edt_modify_new_pwd.getText().toString().trim())) {
                    showError("请输入确认密码");
                    return;
                }
                if (!edt_modify_old_pwd.getText().toString().trim().equals(edt_modify_new_pwd.getText().toString().trim())) {
                    showError("再次输入的密码不一致");
                    return;
                }
                // Only the first field is measured, because the match check above has already made
                // both fields equal.
                if (edt_modify_old_pwd.getText().toString().trim().length() < 6) {
                    showError("密码必须6位以上");
                    return;
                }
                if (TextUtils.isEmpty(edt_modify_verify.getText().toString().trim())) {
                    showError("请输入验证码");
                    return;
                }
                if (PhoneUtils.checkPhone(activity_modify_pwd, edt_modify_phone.getText().toString().trim())) {
                    // By this point every field is non-empty and the two passwords are equal and
                    // at least 6 characters long.
                    params.clear();
                    params.put("mobile", edt_modify_phone.getText().toString().trim());
                    params.put("mobileCode", edt_modify_verify.getText().toString().trim());
                    // The first password field is sent as newPwd1 and the second as newPwd2. Both
                    // are trimmed, so leading or trailing spaces are never part of the password
                    // that is sent.
                    params.put("newPwd1", edt_modify_old_pwd.getText().toString().trim());
                    params.put("newPwd2", edt_modify_new_pwd.getText().toString().trim());
                    presenter.changePassword(params);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initView() {
        // The presenter receives this activity for both constructor arguments. operate depends on
        // this field being set here.
        presenter = new AccountPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        // Page setup lives here. initView only creates the presenter and calls refreshView().
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.modify_pwd);
    }

    @Override
    public void showLoading() {
        // A hidden dialog is reused. A new one is created only when there is none.
        if(progressDialog!=null && !progressDialog.isShowing()){
            progressDialog.show();
        }else if(null==progressDialog){
            progressDialog=LoadingDialog.show(this, R.string.loading, false,null);
        }
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed but not cleared, so the next showLoading can show the same
        // instance again.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(int resId){
        // Every message on this screen is anchored to the root layout.
        Snackbar.make(activity_modify_pwd, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String error) {
        Snackbar.make(activity_modify_pwd, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void startVerifyCodeTimer() {
        // Each call starts a fresh countdown on the get-code button: 60000 ms in total with a tick
        // every 1000 ms, which is 60 ticks.
        new VerifyCodeTimer(tv_modify_get_verify, 60000, 1000).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
