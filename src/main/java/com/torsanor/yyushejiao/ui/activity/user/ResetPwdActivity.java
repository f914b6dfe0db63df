/*
 * Shows the password-reset screen under a UserPresenter and runs the verification-code countdown.
 * initView creates the presenter and asks it to refresh, and promptLogin shows the back button and
 * sets the title. operate finishes the activity on a back click and starts the countdown on a
 * verify click.
 */
package com.torsanor.yyushejiao.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.user.UserPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.login.AuthBaseView;
import com.torsanor.yyushejiao.utils.timer.VerifyCodeTimer;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity<UserPresenter> implements AuthBaseView{

    @BindView(R.id.activity_reset_pwd)
    LinearLayout activity_reset_pwd;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_reset_verify)
    TextView tv_reset_verify;

    private Map<String,String> params=new HashMap<>();

    @OnClick({R.id.iv_back,R.id.tv_reset_verify,R.id.tv_reset_confirm})
    void operate(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset_verify:
                startCountdown();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        presenter=new UserPresenter(this,this);
        presenter.refreshView();
    }

    /**
     * No request is sent from here. Each call starts a fresh VerifyCodeTimer on tv_reset_verify
     * with 60000L and 1000L, so repeated taps each add another timer to the same view.
     */
    public void startCountdown(){
        VerifyCodeTimer timer=new VerifyCodeTimer(tv_reset_verify,60000L,1000L);
        timer.start();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.reset_pwd);
    }
}
