/*
 * Shows a paged, pull-to-refresh feed of moments in a single-column list, and opens a moment's
 * detail when an item reports its position. promptLogin sets up the title bar, the list and the
 * refresh layout, then loads the first page if a token is stored. loadMoments sends the request
 * through the presenter, which hands rows back to showMomentList and ends the spinner through
 * showLoading. page and loadingMore are shared by the refresh listener, the loader and these
 * callbacks; they decide the offset sent and whether new rows replace or extend the list. An empty
 * token routes to hideLoading, which clears the stored token and offers a login action, and
 * onStart reloads from page one when a stored refresh flag is set.
 */
package com.torsanor.yyushejiao.ui.fragment;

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
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.presenter.moment2.MomentPresenter;
import com.torsanor.yyushejiao.ui.adapter.moment.MomentAdapter;
import com.torsanor.yyushejiao.ui.moment.MomentFeedView;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 朋友圈列表界面
 */

public class SocialFragment extends BaseFragment<MomentPresenter> implements IntCallback, MomentFeedView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_button)
    ImageView iv_right_button;
    @BindView(R.id.trl_moments)
    TwinklingRefreshLayout trl_moments;
    @BindView(R.id.rv_moments)
    RecyclerView rv_moments;
    @BindView(R.id.fragment_social)
    LinearLayout fragment_social;
    private String token;
    /**
     * A single list instance shared with the adapter; refreshes clear it in place so the adapter
     * keeps seeing the same data.
     */
    private List<MomentDtlVo> moments;
    private MomentAdapter adapter;// 动态适配器
    private Map<String, String> params = new HashMap<>();
    /**
     * A 1-based page counter that loadMoments turns into a row offset.
     */
    private int page = 1;// 动态的页码
    /**
     * Set to true when a load-more starts and reset only by a refresh or by the refresh flag in
     * onStart; while it is true, showMomentList appends rows and showLoading ends the load-more
     * spinner.
     */
    private boolean loadingMore = false;// 是否加载更多
    private boolean loadedAll = false;// 是否已经加载完全部数据

    @OnClick({R.id.iv_right_button})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_right_button:// 添加动态
                // Without a token, the add button shows the login prompt instead of opening the
                // composer.
                if (TextUtils.isEmpty(token)) {
                    hideLoading();
                } else {
                    presenter.openAddMoment();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social;
    }

    @Override
    protected void initViews() {
        presenter = new MomentPresenter(getActivity(), this);
        presenter.refreshView();// 初始化资源
    }

    @Override
    public void promptLogin() {
        tv_title.setText(R.string.social);
        iv_right_button.setVisibility(View.VISIBLE);
        iv_right_button.setImageResource(R.drawable.ic_add);
        // The token is read before the list is built, so the first load runs only for a logged-in
        // user.
        token = SpUtils.get(getActivity(), "App-Token", "");
        initRecyclerView();
        initRefreshLayout();
        if (TextUtils.isEmpty(token)) {
            hideLoading();
        } else {
            loadMoments();
        }
    }

    /** 初始化刷新布局 */
    private void initRefreshLayout() {
        trl_moments.setAutoLoadMore(true);
        trl_moments.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Pull-to-refresh empties the shown rows at once and resets paging, so the next
                // request asks for rows starting at 1.
                moments.clear();
                adapter.notifyDataSetChanged();
                loadingMore = false;
                loadedAll = false;
                page = 1;
                loadMoments();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // loadingMore is set before the request, so the returned rows are appended after
                // the existing ones and the load-more spinner is the one that gets finished.
                loadingMore = true;
                page++;
                loadMoments();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** 初始化循环器 */
    private void initRecyclerView() {
        if (moments == null) {
            moments = new ArrayList<>();
        }
        // The adapter gets the shared list and the presenter; this fragment is its listener, so
        // item taps come back through onResult.
        adapter = new MomentAdapter(moments, presenter);
        adapter.setListener(this);
        rv_moments.setAdapter(adapter);
        // 设置流式瀑布布局
        rv_moments.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // 设置动画效果
        rv_moments.setItemAnimator(new DefaultItemAnimator());
        // 设置分割线 (promptLogin may run again, so it is added once)
        if (rv_moments.getItemDecorationCount() == 0) rv_moments.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 px above and below each item, so two neighbouring items sit 20 px apart.
                outRect.set(0, 10, 0, 10);
            }
        });
    }

    /** 加载朋友圈 */
    private void loadMoments() {
        params.clear();
        // currentPage carries a 1-based row offset, not the page number: page 1 sends 1, page 2
        // sends 21 and page 3 sends 41, each with pageSize 20. params is cleared first, so the map
        // holds only these three keys.
        params.put("currentPage", String.valueOf((page - 1) * 20 + 1));
        params.put("pageSize", "20");
        params.put("type", "1");
        presenter.loadMoments(token, params);// 加载数据
    }


    @Override
    public void showLoading() {
        // The null check covers a callback that arrives after unbind has cleared the view.
        if (trl_moments != null) {
            if (loadingMore) {
                trl_moments.finishLoadmore();
            } else {
                trl_moments.finishRefreshing();
            }
        }
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(fragment_social, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        // Clears both the cached and the stored token, so later starts and taps treat the user as
        // logged out until a new login saves a token.
        token = "";
        SpUtils.put(getActivity(), "App-Token", token);
        Snackbar.make(fragment_social, R.string.outofdate_relogin, Snackbar.LENGTH_LONG)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();// 用户点击，重新登录
                    }
                }).setActionTextColor(ContextCompat.getColor(getActivity(), R.color.green)).show();
    }

    @Override
    public void showMomentList(List<MomentDtlVo> moments) {
        // A first load or refresh replaces the list, while a load-more appends the delivered page
        // after the existing rows.
        if (!loadingMore) {
            this.moments.clear();
        }
        this.moments.addAll(moments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(int position) {
        // The position indexes the same list the adapter shows, so it maps straight to the moment
        // whose id opens the detail screen.
        presenter.openMomentDetail(moments.get(position).getId());// 打开朋友圈动态详情界面
    }

    @Override
    public void onStart() {
        super.onStart();
        // The token is read again on every start and passed to the adapter, so a login or logout
        // done on another screen is picked up.
        token = SpUtils.get(getActivity(), "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            hideLoading();
        }
        if (adapter != null) {
            adapter.setToken(token);
        }
        // A stored refresh flag forces a reload from page one and is then reset to false, so each
        // time it is set it triggers a single reload.
        if(SpUtils.get(getActivity(), "refresh", false)) {
            moments.clear();
            adapter.notifyDataSetChanged();
            loadingMore = false;
            loadedAll = false;
            page = 1;
            loadMoments();
            SpUtils.put(getActivity(), "refresh", false);
        }
    }
}
