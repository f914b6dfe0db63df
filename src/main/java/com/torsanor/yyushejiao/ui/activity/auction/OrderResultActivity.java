/*
 * Shows the order result screen with a back arrow and a button that asks the presenter to open the
 * home screen. The login token is read from shared preferences when the screen is prepared and
 * again each time it restarts. If the token is empty, the stored token is cleared and a persistent
 * snackbar offers a login action through the presenter.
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
import com.torsanor.yyushejiao.presenter.auction.HomeRedirectPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.auction.AuctionView;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderResultActivity extends BaseActivity<HomeRedirectPresenter> implements AuctionView {

    private String token;
    private Map<String, String> params = new HashMap<>();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_order_result)
    LinearLayout activity_order_result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_result;
    }

    @OnClick({R.id.iv_back, R.id.tv_order_result_home})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_result_home:
                presenter.openHome();
                break;
        }
    }

    @Override
    protected void initView() {
        presenter = new HomeRedirectPresenter(this, this);
        presenter.refreshView();
    }

    /**
     * Writes an empty "App-Token" so other screens reading that key also see no login, then shows
     * an indefinite snackbar whose action calls presenter.openLogin.
     */
    public void showReloginPrompt() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_order_result, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.order_result);
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) { //token 过期重新登录
            showReloginPrompt();
        }
    }

    @Override
    protected void onRestart() {
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) { //token 过期重新登录
            showReloginPrompt();
        }
        super.onRestart();
    }

}
