/*
 * Lists auctions in a two-column staggered grid, twenty per page, fetched through
 * AuctionListPresenter with the stored App-Token. Four tabs set sortType, with the price tab
 * toggling between two values, and Enter in the search box adds a name filter; each new query
 * resets pageNum to 1 and loadingMore to false. pageNum, sortType and loadingMore are shared by
 * three methods: loadAuctions, which builds the request; showAuctionList, which replaces or
 * appends rows; and hideLoading, which ends the matching refresh animation. An empty token instead
 * shows a snackbar offering login.
 */
package com.torsanor.yyushejiao.ui.activity.auction;

import android.graphics.Rect;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.auction.AuctionItemVo;
import com.torsanor.yyushejiao.presenter.auction.AuctionListPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.adapter.auction.AuctionAdapter;
import com.torsanor.yyushejiao.ui.view.auction.AuctionListView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionActivity extends BaseActivity<AuctionListPresenter> implements View.OnKeyListener, IntCallback, AuctionListView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_auction_recommend)
    TextView tv_auction_recommend;

    @BindView(R.id.tv_auction_hot)
    TextView tv_auction_hot;

    @BindView(R.id.tv_auction_price)
    TextView tv_auction_price;

    @BindView(R.id.tv_auction_new)
    TextView tv_auction_new;

    @BindView(R.id.iv_auction_price)
    ImageView iv_auction_price;

    @BindView(R.id.trl_auction)
    TwinklingRefreshLayout trl_auction;

    @BindView(R.id.rv_auction)
    RecyclerView rv_auction;

    @BindView(R.id.activity_auction)
    LinearLayout activity_auction;

    @BindView(R.id.edt_auction_search)
    EditText edt_auction_search;

    private LoadingDialog loadingDialog;

    private Map<String, String> requestParams = new HashMap<>();
    private List<AuctionItemVo> auctionItems;
    private AuctionAdapter adapter;

    /**
     * sortType is sent as the type parameter, set to 1 to 5 by the tab that was tapped, with 3 and
     * 4 both coming from the price tab.
     */
    private String token, sortType = "1";
    private int pageNum = 1;
    /**
     * loadingMore decides whether the next result appends and which animation hideLoading ends.
     * priceAscending starts true, so the first price tap flips it to false.
     */
    private boolean loadingMore = false, refreshing = false, priceAscending = true;

    @OnClick({R.id.iv_back, R.id.tv_auction_recommend, R.id.tv_auction_hot, R.id.tbr_auction_price,
            R.id.tv_auction_new })
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_auction_recommend:
                showLoading();
                resetTabColors();
                tv_auction_recommend.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                sortType = "1";

                pageNum = 1;
                loadingMore = false;
                loadAuctions();
                break;
            case R.id.tv_auction_hot:
                showLoading();
                resetTabColors();
                tv_auction_hot.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                sortType = "2";

                pageNum = 1;
                loadingMore = false;
                loadAuctions();
                break;
            case R.id.tbr_auction_price:
                showLoading();
                resetTabColors();
                tv_auction_price.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                // The toggle runs before the branch. Starting from true, tap one gives false,
                // sortType 4 and the up arrow; tap two gives true, sortType 3 and the down arrow.
                // Other tabs leave priceAscending as it is.
                priceAscending = !priceAscending;
                if (priceAscending) {
                    sortType = "3";
                    iv_auction_price.setImageResource(R.drawable.ic_main_arrow_down);
                } else {
                    sortType = "4";
                    iv_auction_price.setImageResource(R.drawable.ic_main_arrow_up);
                }

                pageNum = 1;
                loadingMore = false;
                loadAuctions();
                break;
            case R.id.tv_auction_new:
                showLoading();
                resetTabColors();
                tv_auction_new.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                sortType = "5";

                pageNum = 1;
                loadingMore = false;
                loadAuctions();
                break;
            default:
                break;
        }
    }

    /**
     * Turns all four tab texts black and resets the price arrow to ic_arrow_down. Callers then
     * colour the chosen tab, and the price case sets its own arrow afterwards.
     */
    private void resetTabColors() {
        tv_auction_recommend.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_auction_hot.setTextColor(ContextCompat.getColor(this, R.color.black));
        iv_auction_price.setImageResource(R.drawable.ic_arrow_down);
        tv_auction_price.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_auction_new.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    protected void initView() {
        presenter = new AuctionListPresenter(this, this);
        presenter.refreshView();
    }

    /**
     * Reshows the dialog if it exists and is hidden. When there is none, a new dialog is created
     * and stored; a showing one is left as it is.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // trl_auction is null once the view binding is cleared, so a late result does not touch
        // it.
        if (trl_auction != null) {
            // The animation to end is chosen from loadingMore, so it must still hold the value set
            // when the request started.
            if (loadingMore) {
                trl_auction.finishLoadmore();
            }
            else {
                trl_auction.finishRefreshing();
            }
        }
    }

    @Override
    public void showError(String error) {
        Snackbar.make(activity_auction, error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Used when no token is stored. It also blanks the stored App-Token, and an indefinite
     * snackbar offers a login action.
     */
    @Override
    public void showEmpty() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_auction, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openLogin();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showAuctionList(List<AuctionItemVo> auctions) {
        // A first page replaces the list while a load-more appends. The list must be the same
        // instance the adapter was given in initRecycler.
        if (!loadingMore) {
            auctionItems.clear();
        }

        auctionItems.addAll(auctions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.auction);

        // initRecycler and initRefresh run before any load, since showAuctionList needs
        // auctionItems and adapter.
        token = SpUtils.get(this, "App-Token", "");
        initRecycler();
        initRefresh();
        edt_auction_search.setOnKeyListener(this);

        if (TextUtils.isEmpty(token)) {
            showEmpty();
        }
        else {
            loadAuctions();
        }
    }

    private void initRefresh() {
        trl_auction.setAutoLoadMore(true);
        trl_auction.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh clears the rows at once and restarts from page 1. The reset flag
                // makes the result replace the rows and hideLoading call finishRefreshing.
                auctionItems.clear();
                adapter.notifyDataSetChanged();

                loadingMore = false;
                refreshing = false;
                pageNum = 1;
                loadAuctions();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // loadingMore is set before pageNum++ and the request, so the result is appended
                // and the load-more animation is ended.
                loadingMore = true;
                pageNum++;
                loadAuctions();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecycler() {
        // The list is created only once and handed to the adapter, so clear and addAll elsewhere
        // change what the adapter shows.
        if (auctionItems == null) {
            auctionItems = new ArrayList<>();
        }

        adapter = new AuctionAdapter(auctionItems);
        adapter.setListener(this);
        rv_auction.setAdapter(adapter);
        rv_auction.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_auction.setItemAnimator(new DefaultItemAnimator());
        rv_auction.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 10 pixels above and below and none at the sides.
                outRect.set(0, 10, 0, 10);
            }
        });
    }

    private void loadAuctions() {
        requestParams.clear();
        // currentPage carries the first row number, not the page index: pageNum 1 gives 1, and
        // pageNum 3 gives (3 - 1) * 20 + 1 = 41, matching pageSize 20.
        requestParams.put("currentPage", String.valueOf((pageNum - 1) * 20 + 1));
        requestParams.put("pageSize", "20");
        requestParams.put("type", sortType);

        // The trimmed search text is sent as name only when non-empty. requestParams is cleared
        // first, so a name from an earlier request does not stay when the box is empty.
        if (!TextUtils.isEmpty(edt_auction_search.getText().toString().trim())) {
            requestParams.put("name", edt_auction_search.getText().toString().trim());
        }

        presenter.loadAuctionList(token, requestParams);
    }

    @Override
    protected void onRestart() {
        // The token is read again on return, so a login or logout made on another screen decides
        // whether the list reloads from page 1 or the login snackbar shows.
        token = SpUtils.get(this, "App-Token", "");

        if (TextUtils.isEmpty(token)) {
            showEmpty();
        }
        else {
            auctionItems.clear();
            adapter.notifyDataSetChanged();
            loadingMore = false;
            refreshing = false;
            pageNum = 1;
            loadAuctions();
        }

        super.onRestart();
    }

    @Override
    public void onResult(int position) {
        // Adapter click callback. position indexes auctionItems, the list the adapter shows, and
        // the item's id opens its detail screen.
        presenter.openProductDetail(auctionItems.get(position).getId());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keys other than Enter are passed to the activity's onKeyUp, whatever the action.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return super.onKeyUp(keyCode, event);
        }
        // Enter sends one key-down and one key-up; only the key-down searches.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

        // An empty box shows an error rather than reloading, so Enter cannot be used to drop the
        // filter. A non-empty term restarts from page 1 with the new name.
        if (TextUtils.isEmpty(edt_auction_search.getText().toString().trim())) {
            showError("请输入关键字");
        }
        else {
            auctionItems.clear();
            adapter.notifyDataSetChanged();
            loadingMore = false;
            refreshing = false;
            pageNum = 1;
            loadAuctions();
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction;
    }
}
