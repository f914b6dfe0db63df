/*
 * Shows a paged, pull-to-refresh list of AboutMeItemVo entries for the signed-in user and lets the
 * user open or delete an entry from a centred popup. initView creates a MomentPresenter and calls
 * refreshView. promptLogin does the real setup: it builds the list, refresh layout and popup, then
 * either loads page 1 or, with no stored token, clears the token and shows a relogin Snackbar
 * through hideLoading. Replies arrive in showAboutMeList, which appends on load-more and replaces
 * otherwise. showLoading ends whichever refresh gesture is running, and adapter taps reach
 * onResult, which records the position the popup actions act on.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

import android.graphics.Rect;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.presenter.moment.MomentPresenter;
import com.torsanor.yyushejiao.model.moment.about.AboutMeItemVo;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.adapter.moment.AboutMeAdapter;
import com.torsanor.yyushejiao.ui.view.moment.AboutMeView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutMeActivity extends BaseActivity<MomentPresenter>
        implements View.OnClickListener, IntCallback, AboutMeView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.trl_about_me)
    TwinklingRefreshLayout trl_about_me;
    @BindView(R.id.rv_about_me)
    RecyclerView rv_about_me;
    @BindView(R.id.activity_about_me)
    LinearLayout activity_about_me;

    private LoadingDialog loadingDialog;
    /**
     * Request map reused by every loadData call, which clears and refills it.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Backing list shared with the adapter; it is only mutated in place so the adapter always sees
     * the current contents.
     */
    private List<AboutMeItemVo> aboutMeItems;
    private AboutMeAdapter adapter;
    private String token;
    /**
     * One-based page number, reset to 1 on refresh and restart and incremented on each load-more.
     */
    private int page = 1;
    /**
     * Tells showAboutMeList whether to append or replace, and tells showLoading whether to finish
     * the footer or the header.
     */
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    private PopupWindow operatePopup;
    /**
     * Index into aboutMeItems set by onResult and read by both popup actions.
     */
    private int selectedPosition = 0;

    @OnClick({R.id.iv_back})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        presenter = new MomentPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (trl_about_me != null) {
            if (isLoadingMore) {
                trl_about_me.finishLoadmore();
            } else {
                trl_about_me.finishRefreshing();
            }
        }
    }

    @Override
    public void hideLoading() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_about_me, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(activity_about_me, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.mine_moment_about);
        token = SpUtils.get(this, "App-Token", "");
        initRecyclerView();
        initRefreshLayout();
        initPopup();
        if (TextUtils.isEmpty(token)) {
            hideLoading();
        } else {
            loadData();
        }
    }

    private void loadData() {
        params.clear();
        params.put("reflush", "1");
        // currentPage is sent as the offset of the first item of the page
        params.put("currentPage", String.valueOf((page - 1) * 20 + 1));
        params.put("pageSize", "20");
        presenter.loadAboutMe(token, params);
    }

    @Override
    public void showAboutMeList(List<AboutMeItemVo> list) {
        if (!isLoadingMore) {
            aboutMeItems.clear();
        }
        aboutMeItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // An existing list is kept so that a rebuilt adapter shares the same instance as before.
        if (aboutMeItems == null) {
            aboutMeItems = new ArrayList<>();
        }
        adapter = new AboutMeAdapter(aboutMeItems);
        adapter.setListener(this);
        rv_about_me.setAdapter(adapter);
        // A one-column vertical staggered grid lays the items out as a plain vertical list.
        rv_about_me.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_about_me.setItemAnimator(new DefaultItemAnimator());
        rv_about_me.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 pixels above and below every item.
                outRect.set(0, 10, 0, 10);
            }
        });
    }

    private void initRefreshLayout() {
        // Load-more fires by itself when the list is scrolled to its end.
        trl_about_me.setAutoLoadMore(true);
        trl_about_me.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Empties the list and resets the paging state to page 1 before fetching, so the
                // reply fills a clean list.
                aboutMeItems.clear();
                adapter.notifyDataSetChanged();
                isLoadingMore = false;
                isRefreshing = false;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The flag is set before loadData so the reply is appended and showLoading
                // finishes the footer.
                isLoadingMore = true;
                page++;
                loadData();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initPopup() {
        // Builds a 250dp-wide popup that is focusable and dismissed by outside touches. Its
        // dismiss listener restores the full window alpha and clears the dim flag that showPopup
        // sets.
        View contentView = View.inflate(this, R.layout.dialog_operation, null);
        operatePopup = new PopupWindow(
                contentView, com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(this, 250.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        operatePopup.setTouchable(true);
        operatePopup.setFocusable(true);
        operatePopup.setOutsideTouchable(true);
        operatePopup.update();
        operatePopup.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (contentView != null) {
            contentView.findViewById(R.id.tv_dialog_reply).setOnClickListener(this);
            contentView.findViewById(R.id.tv_dialog_delete).setOnClickListener(this);
        }
    }

    private void showPopup(View view) {
        // Dims the window to 0.4 alpha and shows the popup centred over the given view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        operatePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onRestart() {
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            hideLoading();
        } else {
            aboutMeItems.clear();
            adapter.notifyDataSetChanged();
            isLoadingMore = false;
            isRefreshing = false;
            page = 1;
            loadData();
        }
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_reply:
                // Opens the detail screen for the selected entry's social id.
                presenter.openDetail(aboutMeItems.get(selectedPosition).getSocialId());
                operatePopup.dismiss();
                break;
            case R.id.tv_dialog_delete:
                // The delete request is sent and the row is removed from the local list straight
                // away, without waiting for the server's answer.
                presenter.deleteReply(token, aboutMeItems.get(selectedPosition).getId());
                aboutMeItems.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                operatePopup.dismiss();
                break;
        }
    }

    @Override
    public void onResult(int position) {
        selectedPosition = position;
        showPopup(activity_about_me);
    }
}
