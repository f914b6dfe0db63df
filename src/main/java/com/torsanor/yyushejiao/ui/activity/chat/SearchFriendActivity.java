/*
 * Takes an IM account typed by the user and hands it to the presenter to look up. The views are
 * wired in promptLogin, which this class never calls itself, so the screen does nothing until the
 * presenter calls back.
 */
package com.torsanor.yyushejiao.ui.activity.chat;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.friend.MineExtraPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.friend.FriendSearchView;

/**
 * 查找用户：按 IM 账号查找，找到后打开对方的页面
 */
public class SearchFriendActivity extends BaseActivity<MineExtraPresenter> implements FriendSearchView, View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void initView() {
        presenter = new MineExtraPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.search_friend);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // The input is trimmed first, so one made only of spaces counts as empty and shows the
        // prompt instead of searching; " abc " searches for "abc".
        String identifier = ((EditText) findViewById(R.id.edt_search_id)).getText().toString().trim();
        if (TextUtils.isEmpty(identifier)) showMessage(getString(R.string.input_friend_id));
        else presenter.searchUser(identifier);
    }

    @Override
    public void showMessage(String message) {
        // Anchored on the layout's root view, so it appears over this screen's content.
        Snackbar.make(findViewById(R.id.activity_search_friend), message, Snackbar.LENGTH_LONG).show();
    }
}
