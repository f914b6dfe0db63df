/*
 * Collects a phone number, password, verification code and an optional recommender id for account
 * creation and passes them to a RegisterPresenter; the activity serves as that presenter's
 * RegisterView. initView builds the presenter and asks it to refresh, and operate handles the
 * back, submit and get-code clicks. The get-code click only asks the presenter to send a code for
 * a valid phone. The countdown on that button starts in showEmpty, not directly on the click.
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
import com.torsanor.yyushejiao.presenter.user.RegisterPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.login.RegisterView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.PhoneUtils;
import com.torsanor.yyushejiao.utils.timer.VerifyCodeTimer;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.activity_register)
    LinearLayout activity_register;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edt_register_phone)
    EditText edt_register_phone;
    @BindView(R.id.edt_register_pwd)
    EditText edt_register_pwd;
    @BindView(R.id.edt_register_verify)
    EditText edt_register_verify;
    @BindView(R.id.edt_register_recommend)
    EditText edt_register_recommend;
    @BindView(R.id.tv_reg_get_verify)
    TextView tv_reg_get_verify;

    private LoadingDialog loadingDialog;

    /**
     * Cleared on each submit. Without the clear, a "uid" entry from an earlier submit that had a
     * recommender would carry over into a later submit where that field is blank.
     */
    private Map<String,String> params=new HashMap<>();

    @OnClick({R.id.iv_back,R.id.tv_register_confirm,R.id.tv_reg_get_verify})
    void operate(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_confirm:
                // Trimmed text is tested, so a phone field holding only spaces counts as empty.
                if(TextUtils.isEmpty(edt_register_phone.getText().toString().trim())){
                    showSnackbar(R.string.input_phone);
                    return;
                }
                // The password must be at least 6 characters after trimming. For example, "  abc12
                // " trims to 5 characters and is rejected, while "abcdef" passes.
                if(TextUtils.isEmpty(edt_register_pwd.getText().toString().trim())||edt_register_pwd.getText().toString().trim().length()<6){
                    showSnackbar(R.string.input_password);
                    return;
                }
                if(TextUtils.isEmpty(edt_register_verify.getText().toString().trim())){
                    showSnackbar(R.string.input_verify_code);
                    return;
                }
                // Nothing is sent unless PhoneUtils.checkPhone accepts the number. The mobile,
                // loginPwd and verify keys are always set, and uid is added only when the
                // recommend field has non-blank text.
                if(PhoneUtils.checkPhone(activity_register,edt_register_phone.getText().toString().trim())){
                    params.clear();
                    params.put("mobile",edt_register_phone.getText().toString().trim());
                    params.put("loginPwd",edt_register_pwd.getText().toString().trim());
                    params.put("verify",edt_register_verify.getText().toString().trim());
                    if(!TextUtils.isEmpty(edt_register_recommend.getText().toString().trim())){
                        params.put("uid",edt_register_recommend.getText().toString().trim());
                    }
                    presenter.register(params);
                }
                break;
            case R.id.tv_reg_get_verify:
                // Requesting a code needs only a non-blank phone that passes checkPhone; the
                // password and code fields are not read.
                if(TextUtils.isEmpty(edt_register_phone.getText().toString().trim())){
                    showSnackbar(R.string.input_phone);
                    return;
                }
                if(PhoneUtils.checkPhone(activity_register,edt_register_phone.getText().toString().trim())){
                    presenter.verifyCode(edt_register_phone.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        presenter=new RegisterPresenter(this,this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.register);
    }

    @Override
    public void showLoading() {
        // The first call creates and shows the dialog; later calls show it again if it is hidden.
        if(null!=loadingDialog&&!loadingDialog.isShowing()){
            loadingDialog.show();
        }else if(null==loadingDialog){
            loadingDialog= LoadingDialog.show(this, R.string.loading,false,null);
        }
    }

    @Override
    public void hideLoading() {
        if(null!=loadingDialog&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSnackbar(int message) {
        Snackbar.make(activity_register,message,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String error) {
        Snackbar.make(activity_register,error,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // Each call builds a new VerifyCodeTimer on tv_reg_get_verify with 60000L and 1000L, so a
        // second call starts another timer on the same view rather than restarting the first.
        VerifyCodeTimer timer=new VerifyCodeTimer(tv_reg_get_verify,60000L,1000L);
        timer.start();
    }
}
