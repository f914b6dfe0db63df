/*
 * Collects a phone number and password for sign-in and hands them to a LoginPresenter; the
 * activity serves as that presenter's LoginView. initView creates the presenter and asks it to
 * refresh. promptLogin sets up the title bar and reads the "boot" intent extra into fromBoot,
 * which is passed along with every login request. Clicks on back, register, confirm and
 * forget-password all arrive through operate. The loading, snackbar and error methods are the
 * callbacks the presenter uses to report progress and failures.
 */
package com.torsanor.yyushejiao.ui.activity.user;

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
import com.torsanor.yyushejiao.presenter.user.LoginPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.login.LoginView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录模块
 *
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView{

    @BindView(R.id.activity_login)
    LinearLayout activity_login;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.edt_login_phone)
    EditText edt_login_phone;
    @BindView(R.id.edt_login_pwd)
    EditText edt_login_pwd;

    /**
     * Reused for each submit and cleared first, so only the current loginName and loginPwd entries
     * reach the presenter.
     */
    private Map<String,String> params=new HashMap<>();

    private LoadingDialog loadingDialog;

    /**
     * Stays false until promptLogin reads the "boot" extra, so a submit that happens before that
     * call sends false.
     */
    private boolean fromBoot=false;

    @OnClick({R.id.iv_back,R.id.tv_right_text,R.id.tv_login_confirm,R.id.tv_login_forget_pwd})
    void operate(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_text:
                presenter.openRegister();
                break;
            case R.id.tv_login_confirm:
                // The empty checks run on trimmed text, so input made only of spaces counts as
                // empty. Phone is checked before password, so when both are blank only the phone
                // prompt appears.
                if(TextUtils.isEmpty(edt_login_phone.getText().toString().trim())){
                    showSnackbar(R.string.input_phone);
                    return;
                }
                if(TextUtils.isEmpty(edt_login_pwd.getText().toString().trim())){
                    showSnackbar(R.string.login_input_password);
                    return;
                }
                // The request goes out only when PhoneUtils.checkPhone accepts the number; on
                // false nothing more happens here. Sign-in sets no minimum password length, unlike
                // registration.
                if(PhoneUtils.checkPhone(activity_login,edt_login_phone.getText().toString().trim())){
                    params.clear();
                    params.put("loginName",edt_login_phone.getText().toString().trim());
                    params.put("loginPwd",edt_login_pwd.getText().toString().trim());
                    presenter.login(params,fromBoot);
                }
                break;
            case R.id.tv_login_forget_pwd:
                presenter.openModifyPwd();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        presenter=new LoginPresenter(this,this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.GONE);
        tv_title.setText(R.string.login);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText(R.string.register);
        // Missing extra defaults to false; the value is kept for later login calls.
        fromBoot=getIntent().getBooleanExtra("boot",false);
    }

    @Override
    public void showLoading() {
        // The first call creates and shows the dialog; later calls show it again if it is hidden.
        if(null!=loadingDialog&&!loadingDialog.isShowing()){
            loadingDialog.show();
        }else if(null==loadingDialog){
            loadingDialog=LoadingDialog.show(this, R.string.loading,false,null);
        }
    }

    @Override
    public void hideLoading() {
        if(null!=loadingDialog&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public void showSnackbar(int message) {
        Snackbar.make(activity_login,message,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String error) {
        Snackbar.make(activity_login,error,Snackbar.LENGTH_LONG).show();
    }
}
