/*
 * Shows the favorites screen: a back button, a title and a check for a stored login token.
 * initView builds an AuthPresenter with this activity. promptLogin fills the header and reads the
 * "App-Token" preference, and onRestart repeats the token check each time the user returns. An
 * empty token leads to showLoginExpired, which blanks the stored token and shows a persistent
 * snackbar whose login action hands off to the presenter.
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
import com.torsanor.yyushejiao.presenter.mine.AuthPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.MessageDraftView;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class FavoriteActivity extends BaseActivity<AuthPresenter> implements MessageDraftView {

    private String token;
    private Map<String, String> params = new HashMap<>();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_favorite)
    LinearLayout activity_favorite;

    @OnClick({R.id.iv_back})
    void operate(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView() {
        presenter = new AuthPresenter(this,this);
        presenter.refreshView();
    }

    public void showLoginExpired() {
        // Writing the empty string back keeps the stored preference in step with the field, so
        // later reads in promptLogin or onRestart also find no token.
        token = "";
        SpUtils.put(this, "App-Token", token);
        // LENGTH_INDEFINITE keeps the prompt on screen until it is dismissed or its login action
        // is tapped.
        Snackbar.make(activity_favorite, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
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
        tv_title.setText(R.string.mine_favorite);
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showLoginExpired();
        }
    }

    @Override
    protected void onRestart() {
        // Checked before super.onRestart on every return to this screen, not only when the screen
        // is first set up.
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showLoginExpired();
        }
        super.onRestart();
    }
}
