/*
 * Shows the detail of one message whose id arrives as the Intent extra "id". initPresenter builds
 * a MessageDetailPresenter and calls refreshView; promptLogin sets the header, reads the stored
 * App-Token and either asks the presenter for the detail or, with no token, shows the re-login
 * prompt. The presenter answers through showLoading, hideLoading, showError, showEmpty and
 * showMessageDetail. onRestart repeats the token check and reload, so coming back to this screen
 * fetches again with whatever token is stored by then.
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
import com.torsanor.yyushejiao.model.message.dtl.MsgDtlDataVo;
import com.torsanor.yyushejiao.presenter.mine.MessageDetailPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.MessageDetailView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.ToastUtils;

/**
 * 消息详情
 */
public class MessageDtlActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailView {

    /**
     * The back button, which returns to the previous screen: the only click this screen handles.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_message_dtl_content)
    TextView tv_message_dtl_content;

    @BindView(R.id.tv_message_dtl_title)
    TextView tv_message_dtl_title;

    @BindView(R.id.tv_message_dtl_date)
    TextView tv_message_dtl_date;

    @BindView(R.id.activity_message_dtl)
    LinearLayout activity_message_dtl; //主容器，用于显示Snackbar

    /**
     * 通过Intent传入的消息ID
     */
    private String messageId;

    /**
     * Bound only to the back button, so the switch has one case; finish closes this screen.
     */
    @OnClick(R.id.iv_back)
    void operate(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_dtl;
    }

    @Override
    protected void initPresenter() {
        presenter = new MessageDetailPresenter(MessageDtlActivity.this, this);
        presenter.refreshView();
    }

    private LoadingDialog loadingDialog;

    /**
     * An existing dialog that is hidden is shown again; when there is none, one is built through
     * LoadingDialog.show.
     */
    @Override
    public void showLoading() {
        // A dialog that is already showing matches neither branch, so repeated calls never open a
        // second dialog.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(MessageDtlActivity.this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Before the first showLoading the dialog is null, so this is a no-op until then.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String str) {
        Snackbar.make(activity_message_dtl, str, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // Blanking the token both in memory and in SpUtils storage makes the next promptLogin or
        // onRestart see no token and come back here instead of sending a request. The Snackbar is
        // indefinite, so it stays until its login action asks the presenter to open login.
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_message_dtl, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(MessageDtlActivity.this, R.color.green))
                .show();
    }

    @Override
    public void showMessageDetail(MsgDtlDataVo message) {
        // The three values are shown as received from MsgDtlDataVo; createTime is not reformatted
        // here.
        tv_message_dtl_content.setText(message.getMessage());
        tv_message_dtl_title.setText(message.getTitle());
        tv_message_dtl_date.setText(message.getCreateTime());
    }

    //token值
    private String token;

    @Override
    public void promptLogin() {
        //设置标题
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.mine_message);
        //获取token，进行网络请求
        token = SpUtils.get(MessageDtlActivity.this, "App-Token", "");
        // A missing or empty id shows a toast and finishes before the token is checked, so no
        // request is ever made without an id.
        messageId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(messageId)) {
            ToastUtils.show("信息缺失,请重试");
            finish();
            return;
        }
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            loadMessage();
        }
    }

    /**
     * Shared by promptLogin and onRestart; it reads the token and messageId fields, so promptLogin
     * must have set messageId first.
     */
    private void loadMessage() {
        presenter.loadMessageDetail(token, messageId);
    }

    @Override
    protected void onRestart() {
        // Only the token is reread; messageId keeps the value promptLogin took from the Intent.
        token = SpUtils.get(MessageDtlActivity.this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            loadMessage();
        }
        super.onRestart();
    }
}
