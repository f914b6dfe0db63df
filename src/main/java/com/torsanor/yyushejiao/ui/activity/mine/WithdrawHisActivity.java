/*
 * Lists the user's withdrawal records in a pull-to-refresh list that loads further pages of 20.
 * promptLogin sets the header, reads the stored App-Token, wires the RecyclerView and
 * TwinklingRefreshLayout, then requests the first page through WithdrawHisPresenter unless the
 * token is empty, when it shows the re-login prompt. Results arrive in showWithdrawList, which
 * replaces or appends to recordList depending on loadingMore, and hideLoading stops whichever
 * animation that same flag selects. A pull-to-refresh or onRestart resets the paging fields to
 * page one before requesting again.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.withdraw.WithdrawHisItemVo;
import com.torsanor.yyushejiao.presenter.mine.WithdrawHisPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.adapter.withdraw.WithdrawHisAdapter;
import com.torsanor.yyushejiao.ui.view.message.WithdrawHistoryView;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录界面
 */
public class WithdrawHisActivity extends BaseActivity<WithdrawHisPresenter> implements WithdrawHistoryView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.trl_withdraw_his)
    TwinklingRefreshLayout trl_withdraw_his;

    @BindView(R.id.rv_withdraw_his)
    RecyclerView rv_withdraw_his;

    @BindView(R.id.activity_withdraw_his)
    LinearLayout activity_withdraw_his; //用于显示Snackbar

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
        return R.layout.activity_withdraw_his;
    }

    /**
     * Rebuilt from scratch by every requestPage call.
     */
    private Map<String, String> params = new HashMap<>();
    private WithdrawHisAdapter adapter;
    /**
     * Starts at 1; only onLoadMore increments it, and refresh and onRestart set it back to 1.
     */
    private int pageNumber = 1; //发送请求的页数
    /**
     * Stays true after a load-more until a refresh or onRestart resets it, so it governs both how
     * results are merged and which indicator hideLoading stops.
     */
    private boolean loadingMore = false; //是否正在加载更多
    private boolean hasMore = false; //是否有更多分页数据

    @Override
    protected void initPresenter() {
        presenter = new WithdrawHisPresenter(WithdrawHisActivity.this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // After unbind the layout field is null, hence the check; otherwise a load-more finishes
        // the footer animation and a refresh the header one.
        if (null != trl_withdraw_his) {
            if (loadingMore) {
                trl_withdraw_his.finishLoadmore();
            } else {
                trl_withdraw_his.finishRefreshing();
            }
        }
    }

    @Override
    public void showError(String str) {
        Snackbar.make(activity_withdraw_his, str, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_withdraw_his, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(WithdrawHisActivity.this, R.color.green))
                .show();
    }

    private List<WithdrawHisItemVo> recordList;

    @Override
    public void showWithdrawList(List<WithdrawHisItemVo> records) {
        // For page one the list is emptied and refilled; after a load-more the new records are
        // appended to those already shown.
        if (!loadingMore) {
            this.recordList.clear();
        }
        this.recordList.addAll(records);
        adapter.notifyDataSetChanged();
    }

    //token值
    private String token;

    @Override
    public void promptLogin() {
        //设置标题
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.withdraw_his);
        //获取token，进行网络请求
        token = SpUtils.get(WithdrawHisActivity.this, "App-Token", "");
        // The list and adapter must exist before requestPage, because showWithdrawList and the
        // refresh callbacks use recordList and adapter without a null check.
        initRecyclerView();
        initRefreshLayout();
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            requestPage();
        }
    }

    private void initRecyclerView() {
        // Reuses an existing list if there is one, so a second call keeps the records already
        // loaded.
        if (null == recordList) {
            recordList = new ArrayList<>();
        }
        adapter = new WithdrawHisAdapter(recordList);
        rv_withdraw_his.setAdapter(adapter);
        // A staggered grid with one span lays the items out as a single vertical column.
        rv_withdraw_his.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_withdraw_his.setItemAnimator(new DefaultItemAnimator());
        rv_withdraw_his.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 10 pixels above and below each item, so adjacent rows end up 20 pixels apart.
                outRect.set(0, 10, 0, 10);
            }
        });
    }

    private void initRefreshLayout() {
        // Lets the refresh layout fire onLoadMore by itself when the list reaches its end, without
        // a pull gesture.
        trl_withdraw_his.setAutoLoadMore(true);
        trl_withdraw_his.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //重新加载
                recordList.clear();
                adapter.notifyDataSetChanged();
                loadingMore = false;
                hasMore = false;
                pageNumber = 1;
                requestPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // loadingMore and pageNumber are updated before requestPage builds its parameters,
                // so the request asks for the next page and its answer is appended.
                loadingMore = true;
                pageNumber ++;
                requestPage();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void requestPage() {
        params.clear();
        // Derived from pageNumber: page 1 sends "1", page 2 sends "21", page 3 sends "41", each
        // with pageSize "20".
        params.put("currentPage", String.valueOf((pageNumber - 1) * 20 + 1));
        params.put("pageSize", "20");
        presenter.loadWithdrawHistory(token, params);
    }

    @Override
    protected void onRestart() {
        token = SpUtils.get(WithdrawHisActivity.this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            // Same reset as a pull-to-refresh, so returning to this screen always reloads from
            // page one.
            recordList.clear();
            adapter.notifyDataSetChanged();
            loadingMore = false;
            hasMore = false;
            pageNumber = 1;
            requestPage();
        }
        super.onRestart();
    }
}
