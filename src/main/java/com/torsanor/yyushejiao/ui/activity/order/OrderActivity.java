/*
 * Shows the user's buy orders and sell orders in two pull-to-refresh lists, one visible at a time,
 * and loads them 20 rows per page through OrderListPresenter. initView creates the presenter.
 * promptLogin then reads the stored token, builds both adapters and refresh layouts, and either
 * requests orders or asks the user to log in again. requestOrders, showOrderList and hideLoading
 * all read the shared fields orderType, page and loadingMore, so every path that starts a request
 * (tab click, pull to refresh, load-more, restart) sets those fields first. Results and loading
 * state come back through the OrderListView callbacks.
 */
package com.torsanor.yyushejiao.ui.activity.order;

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
import com.torsanor.yyushejiao.presenter.order.OrderListPresenter;
import com.torsanor.yyushejiao.model.order.OrderItemVo;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.adapter.order.OrderAdapter;
import com.torsanor.yyushejiao.ui.order.OrderListView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单页面，该页面展示用户的买入卖出订单，支持订单分页展示、刷新
 *
 */
public class OrderActivity extends BaseActivity<OrderListPresenter> implements IntCallback, OrderListView {

    @BindView(R.id.activity_order)
    LinearLayout activity_order;
    /**
     * Created by the first showLoading call and reused by later calls.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stored under the SpUtils key "App-Token". An empty value means the user must log in again,
     * and showEmpty clears it both here and in storage.
     */
    private String token;              // app token
    @BindView(R.id.iv_back)
    ImageView iv_back;                 // 返回键
    private List<OrderItemVo> buyList; // 买入订单列表
    private List<OrderItemVo> saleList;// 售出订单列表
    private OrderAdapter buyAdapter;   // 买入订单适配器对象
    private OrderAdapter saleAdapter;  // 售出订单适配器对象
    @BindView(R.id.rv_order_buy)
    RecyclerView rv_order_buy;         // 显示买入订单列表的可循环列表
    @BindView(R.id.rv_order_sale)
    RecyclerView rv_order_sale;        // 显示售出订单列表的可循环列表
    @BindView(R.id.trl_order_buy)
    TwinklingRefreshLayout trl_order_buy;  // 买入订单的刷新布局
    @BindView(R.id.trl_order_sale)
    TwinklingRefreshLayout trl_order_sale; // 售出订单的刷新布局
    @BindView(R.id.tv_order_buy)
    TextView tv_order_buy;             // 买入订单入口
    @BindView(R.id.tv_order_sale)
    TextView tv_order_sale;            // 售出订单入口
    @BindView(R.id.tv_title)
    TextView tv_title;                 // 标题栏
    @BindView(R.id.v_order_buy)
    View v_order_buy;                  // 显示在买入入口下的分隔条，表示当前显示的是买入订单
    @BindView(R.id.v_order_sale)
    View v_order_sale;                 // 显示在售出入口下的分隔条，表示当前显示的是售出的订单
    /**
     * Cleared and rebuilt by each requestOrders call, so the type of the previous tab never
     * carries over into the next request.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * One-based page number shared by both tabs. It is reset to 1 on a tab switch, a refresh or a
     * restart, and goes up by one on each load-more.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more. showOrderList then appends instead of
     * replacing, and hideLoading ends the load-more animation instead of the refresh animation.
     */
    private boolean loadingMore = false;
    private boolean refreshed = false;
    /**
     * Holds either "buy" or "sale". It decides which list receives results and which type code
     * requestOrders sends.
     */
    private String orderType = "buy";

    /**
     * 整型结果回调，此页面不做处理
     * @param result
     */
    @Override
    public void onResult(int result) {

    }

    /**
     * 订单页面中的点击事件回调，可以点击返回键、分隔条来切换买入卖出订单条目
     * @param v
     */
    @OnClick({R.id.iv_back,R.id.ll_order_buy, R.id.ll_order_sale})
    void operate(View v){
        // Back closes the activity. Each tab case shows its own refresh layout, records the new
        // order type, empties that tab's list and restarts paging at page 1 before requesting, so
        // rows from an earlier page or tab never stay on screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_order_buy:
                switchTab(tv_order_buy, v_order_buy);
                trl_order_sale.setVisibility(View.GONE);
                trl_order_buy.setVisibility(View.VISIBLE);
                // This must be set before requestOrders, which reads it to choose the type code.
                orderType ="buy";
                buyList.clear();
                buyAdapter.notifyDataSetChanged();
                // With loadingMore false, the next reply replaces the list rather than being
                // appended to it.
                loadingMore = false;
                refreshed = false;
                page = 1;
                requestOrders();
                break;
            case R.id.ll_order_sale:
                switchTab(tv_order_sale, v_order_sale);
                trl_order_sale.setVisibility(View.VISIBLE);
                trl_order_buy.setVisibility(View.GONE);
                orderType = "sale";
                saleList.clear();
                saleAdapter.notifyDataSetChanged();
                loadingMore = false;
                refreshed = false;
                page = 1;
                requestOrders();
                break;
            default:
                break;
        }
    }

    /**
     * Resets both tabs to black with hidden indicators first, then highlights only the chosen
     * pair, so the chosen tab ends as the only highlighted one.
     */
    private void switchTab(TextView tv, View v){
        tv_order_buy.setTextColor(ContextCompat.getColor(this,R.color.black));
        tv_order_sale.setTextColor(ContextCompat.getColor(this,R.color.black));
        v_order_buy.setVisibility(View.GONE);
        v_order_sale.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(this,R.color.main_color));
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 获取布局文件的Id
     * @return 订单页面布局文件的Id：R.layout.activity_order
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * 订单页面视图的初始化，初始化OrderListPresenter的实列对象
     */
    @Override
    protected void initView() {
        // The presenter must exist before refreshView and before any request, since requestOrders
        // and the login action both call into it.
        presenter = new OrderListPresenter(this, this);
        presenter.refreshView();
    }

    /**
     * 显示提示用户操作的进度对话框
     */
    @Override
    public void showLoading() {
        // An existing dialog is reused when it is hidden and left as it is when it is showing. If
        // there is none, a new one is created.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    /**
     * 隐藏进度对话框，同时控制刷新布局的状态
     */
    @Override
    public void hideLoading() {
        // Stops the animation on both refresh layouts, not only the visible one. loadingMore
        // decides whether load-more or refreshing is finished. The null checks cover calls made
        // after the binding has cleared these fields.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(trl_order_buy!=null) {
            if (loadingMore) {
                trl_order_buy.finishLoadmore();
            } else {
                trl_order_buy.finishRefreshing();
            }
        }
        if(trl_order_sale!=null){
            if (loadingMore){
                trl_order_sale.finishLoadmore();
            }else {
                trl_order_sale.finishRefreshing();
            }
        }
    }

    /**
     * 显示一般操作错误的提示
     * @param message 错误消息
     */
    @Override
    public void showError(String message) {
        // A long Snackbar anchored to the root layout shows the message.
        Snackbar.make(activity_order,message,Snackbar.LENGTH_LONG).show();
    }

    /**
     * token过期的提示，点击该提示可以进入登录页面
     */
    @Override
    public void showEmpty() {
        // Clears the token in memory and in SpUtils, so a later onRestart also finds it empty and
        // comes back here. The Snackbar stays until the user taps its login action, which hands
        // off to presenter.openLogin.
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_order, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this,R.color.green)).show();
    }

    /**
     * 显示得到的订单列表
     * @param list 订单列表
     */
    @Override
    public void showOrderList(List<OrderItemVo> list) {
        // Results go to the list of the current orderType. On a first load or a refresh the list
        // is cleared first; on load-more the rows are appended, so page 2 adds its rows after the
        // 20 from page 1. Any other orderType value leaves both lists untouched.
        if(orderType.equals("buy")){
            if(!loadingMore){
                buyList.clear();
            }
            buyList.addAll(list);
            buyAdapter.notifyDataSetChanged();
        }
        else if(orderType.equals("sale")){
            if (!loadingMore){
                saleList.clear();
            }
            saleList.addAll(list);
            saleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置标题栏和返回键，获取app token，初始化适配器和刷新布局；有token时请求订单列表，否则提示重新登录
     */
    @Override
    public void promptLogin() {
        // Adapters and refresh listeners are set up before the token check, so the lists exist
        // even when no request is made, and onRestart can clear them later.
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.mine_order);
        token = SpUtils.get(this, "App-Token", "");
        initAdapters();
        initRefreshLayouts();
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        }else{
            requestOrders();
        }
    }

    /**
     * 请求订单列表
     */
    private void requestOrders(){
        // The type is "1" for buy and "2" for sale. currentPage is sent as the 1-based index of
        // the page's first row, not as the page number: page 1 gives 1, and page 3 gives
        // (3-1)*20+1 = 41. The 20 in that formula must match pageSize.
        params.clear();
        if(orderType.equals("buy")) {
            params.put("type", "1"); // 说明要求买入的订单列表
        }
        else if(orderType.equals("sale")){
            params.put("type", "2"); // 说明要求售出的订单列表
        }
        params.put("currentPage", String.valueOf((page - 1) * 20 + 1)); // 用来实现订单分页显示
        params.put("pageSize", "20");
        presenter.loadOrders(token,params);
    }

    /**
     * 初始化适配器，初始化订单列表，设置订单列表的行布局出现的动画
     */
    private void initAdapters(){
        // The lists are created only when null, so calling this again keeps the rows already
        // loaded while new adapters are built around them.
        if (buyList == null) {
            buyList = new ArrayList<>();
        }
        buyAdapter = new OrderAdapter(buyList);
        buyAdapter.setListener(this);
        rv_order_buy.setAdapter(buyAdapter);

        // A staggered grid with one span lays the rows out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_order_buy.setLayoutManager(layoutManager);

        rv_order_buy.setItemAnimator(new DefaultItemAnimator());
        // Each row gets 10 pixels above and 10 below, so neighbouring rows are 20 pixels apart.
        rv_order_buy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 10, 0, 10);
            }
        });

        if (saleList == null) {
            saleList = new ArrayList<>();
        }
        // The sale list is set up the same way as the buy list, with its own adapter, layout
        // manager, animator and spacing.
        saleAdapter = new OrderAdapter(saleList);
        saleAdapter.setListener(this);
        rv_order_sale.setAdapter(saleAdapter);

        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_order_sale.setLayoutManager(layoutManager2);

        rv_order_sale.setItemAnimator(new DefaultItemAnimator());
        rv_order_sale.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 10, 0, 10);
            }
        });
    }

    /**
     * 初始化订单列表的刷新布局
     */
    private void initRefreshLayouts(){
        trl_order_buy.setAutoLoadMore(true);
        trl_order_buy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh empties the list and starts again at page 1, the same reset a tab
                // switch does.
                buyList.clear();
                buyAdapter.notifyDataSetChanged();
                loadingMore = false;
                refreshed = false;
                page = 1;
                requestOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // loadingMore is set before the request so the reply is appended and hideLoading
                // finishes the load-more. Moving page from 1 to 2 sends currentPage 21.
                loadingMore = true;
                page += 1;
                requestOrders();
                buyAdapter.notifyDataSetChanged();
            }
        });

        trl_order_sale.setAutoLoadMore(true);
        // These listeners mirror the buy listeners but act on the sale list and adapter. page and
        // loadingMore are shared by both tabs.
        trl_order_sale.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                saleList.clear();
                saleAdapter.notifyDataSetChanged();
                loadingMore = false;
                refreshed = false;
                page = 1;
                requestOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadingMore = true;
                page += 1;
                requestOrders();
                saleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 订单页面重新获取时调用的方法，初始化订单列表的数据，刷新页面
     */
    @Override
    protected void onRestart() {
        // Rereads the token, which may have changed while the activity was stopped, for example
        // after the login screen opened from showEmpty. With a token, both lists are emptied but
        // only the current orderType is requested again. This relies on initAdapters having
        // already created the lists.
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        }else{
            buyList.clear();
            buyAdapter.notifyDataSetChanged();
            saleList.clear();
            saleAdapter.notifyDataSetChanged();
            loadingMore = false;
            refreshed = false;
            page = 1;
            requestOrders();
        }
        super.onRestart();
    }
}
