/*
 * Lists the user's messages in a RecyclerView and opens one when tapped. promptLogin sets the
 * header and builds the list and adapter. It then either shows the relogin prompt or asks
 * MessagePresenter for the first page. onRestart repeats the token check and reload each time the
 * user returns. showMessageList refills the list the adapter already holds, and item taps arrive
 * in onResult as IntCallback positions looked up in that same list.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

import android.graphics.Rect;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.message.MessageItemVo;
import com.torsanor.yyushejiao.presenter.mine.MessagePresenter;
import com.torsanor.yyushejiao.ui.adapter.MessageAdapter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.MessageHistoryView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity<MessagePresenter> implements IntCallback, MessageHistoryView {

    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced; it
     * stays null until initRecyclerView runs.
     */
    private List<MessageItemVo> messages;
    private Map<String, String> params = new HashMap<>();
    private MessageAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_message_list)
    RecyclerView rv_message_list;
    @BindView(R.id.activity_message)
    LinearLayout activity_message;

    private LoadingDialog loadingDialog;
    private String token;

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        presenter = new MessagePresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    @Override
    public void showMessage(int resId) {
        Snackbar.make(activity_message, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(activity_message, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_message, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showMessageList(List<MessageItemVo> items) {
        // Refilling in place instead of assigning items keeps the adapter reading this list, and
        // notifyDataSetChanged then redraws every row. Calling this before promptLogin has built
        // the list would hit a null messages.
        messages.clear();
        messages.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.mine_message);
        token = SpUtils.get(this, "App-Token", "");
        // The list and adapter are built before the token check, so they exist whichever branch
        // follows.
        initRecyclerView();
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            loadMessages();
        }
    }

    private void loadMessages() {
        params.clear();
        // Always asks for page "1" with a page size of "20", so only the first page is requested.
        // The values are strings because params is a string-to-string map.
        params.put("currentPage", "1");
        params.put("pageSize", "20");
        presenter.loadMessages(token, params);
    }

    private void initRecyclerView() {
        // Created only once, so a later call keeps the same list and attaches a new adapter to it.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        adapter = new MessageAdapter(messages);
        adapter.setOnItemClickListener(this);
        rv_message_list.setAdapter(adapter);
        // A staggered grid with one span and vertical orientation lays the items out as a single
        // column.
        rv_message_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_message_list.setItemAnimator(new DefaultItemAnimator());
        rv_message_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 10 pixels above and below each item, so two neighbouring items end up 20 pixels
                // apart.
                outRect.set(0, 10, 0, 10);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Runs on each return: a non-empty token requests the first page again, and an empty one
        // shows the relogin prompt.
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            loadMessages();
        }
        super.onRestart();
    }

    @Override
    public void onResult(int position) {
        // position indexes messages directly, so it is correct only while the adapter shows this
        // list in the same order. The item's id goes to the presenter to open its detail.
        presenter.openDetail(messages.get(position).getId());
    }

}
