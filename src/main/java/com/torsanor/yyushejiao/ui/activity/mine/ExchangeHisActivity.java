/*
 * Sets up the exchange-history screen's title bar and back button and checks that a login token is
 * stored. promptLogin and onRestart both read the "App-Token" preference. When it is empty,
 * handleTokenExpired clears it and offers a login action through a Snackbar.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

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
import com.torsanor.yyushejiao.presenter.mine.CertifyPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.MessageBaseView;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换记录
 *
 */
public class ExchangeHisActivity extends BaseActivity<CertifyPresenter> implements MessageBaseView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_exchanger_his)
    LinearLayout activity_exchanger_his;

    /**
     * Only the back button is bound; any other id falls through to the empty default.
     */
    @OnClick({R.id.iv_back})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copy of the "App-Token" preference, reloaded in promptLogin and onRestart.
     */
    private String token;
    private Map<String, String> params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_his;
    }

    @Override
    protected void initView() {
        presenter = new CertifyPresenter(this, this);
        presenter.refreshView();
    }

    /**
     * Writes the empty token back to preferences so later reads of "App-Token" see no session.
     * Then it shows an indefinite Snackbar whose login action goes through the presenter.
     */
    public void handleTokenExpired() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_exchanger_his, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLogin();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();

    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.exchange_his);
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            handleTokenExpired();
        }
    }

    /**
     * Repeats the token check each time the screen restarts after being stopped.
     */
    @Override
    protected void onRestart() {
        token = SpUtils.get(this, "App-Token", "");
        if(TextUtils.isEmpty(token)){
            handleTokenExpired();
        }
        super.onRestart();
    }
}
