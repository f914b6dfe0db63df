/*
 * Shows one IM user, named by the Intent's "id", and lets the viewer send that user a friend
 * request. The presenter is created in initView, but this class never calls promptLogin itself.
 * The title, click handlers and profile load therefore wait for the presenter to call it, and
 * showProfile and showMessage are also its callbacks.
 */
package com.torsanor.yyushejiao.ui.activity.chat;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.chat.FriendProfile;
import com.torsanor.yyushejiao.presenter.friend.MinePagePresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.friend.FriendView;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 用户页面（extra "id" 为 IM 账号）：显示对方，发送好友申请
 */
public class AddFriendActivity extends BaseActivity<MinePagePresenter> implements FriendView, View.OnClickListener {

    private String identifier;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initView() {
        presenter = new MinePagePresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        // Read here rather than in initView, so identifier stays null until promptLogin runs; it
        // also stays null when the starter supplied no "id".
        identifier = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.friend_page);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_add_friend).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_friend_id)).setText(identifier);
        presenter.loadProfile(identifier);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back and tv_add_friend have this listener, so any other click is the add-friend
        // button.
        if (v.getId() == R.id.iv_back) finish();
        else presenter.addFriend(identifier);
    }

    @Override
    public void showProfile(TIMUserProfile profile) {
        ((TextView) findViewById(R.id.tv_friend_name)).setText(new FriendProfile(profile).getName());
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(findViewById(R.id.activity_add_friend), message, Snackbar.LENGTH_LONG).show();
    }
}
