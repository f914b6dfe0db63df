/*
 * Backs a user's profile page. promptLogin builds both lists with their header rows. If a token
 * and an "id" extra are present, it then asks ShelfPresenter for the profile and the first moments
 * page. Presenter results come back through showProfile, showMomentList, showAuctionList and
 * hideLoading, which fill the headers, replace or append rows, and end the pending gesture.
 * Tapping a header entry switches the visible refresh layout and reloads page 1 of that list.
 * Every page request goes through loadMoments or loadAuctions, which build the query from pageNo
 * and userId.
 */
package com.torsanor.yyushejiao.ui.activity.user;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.auction.AuctionItemVo;
import com.torsanor.yyushejiao.model.fullImg.PicUrlBean;
import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.presenter.moment.ShelfPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.moment.MomentListView;
import com.torsanor.yyushejiao.utils.CircleImageView;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.adapter.CommonAdapter;
import com.torsanor.yyushejiao.utils.adapter.BaseRecyclerAdapter.ItemClickListener;
import com.torsanor.yyushejiao.utils.adapter.holder.CommonViewHolder;
import com.torsanor.yyushejiao.utils.adapter.wrapper.HeaderRecyclerAdapter;
import com.torsanor.yyushejiao.utils.adapter.wrapper.LoadMoreAdapter;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's home page with two lists, moments and auctions, each inside its own refresh layout.
 * Only one is visible at a time. Both share pageNo, isLoadingMore and isLoadEnd, so every tab
 * switch resets them.
 */
public class HomePageActivity extends BaseActivity<ShelfPresenter> implements View.OnClickListener,MomentListView {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_home_page)
    LinearLayout activity_home_page;
    @BindView(R.id.rv_mine_moment)
    RecyclerView rv_mine_moment;
    @BindView(R.id.rv_mine_auction)
    RecyclerView rv_mine_auction;
    @BindView(R.id.trl_mine_moment)
    TwinklingRefreshLayout trl_mine_moment;
    @BindView(R.id.trl_mine_auction)
    TwinklingRefreshLayout trl_mine_auction;


    /**
     * Read from the stored "App-Token" value. Empty means not logged in and leads to showEmpty.
     */
    private String token;
    /**
     * The user whose page is shown. It comes from the intent extra "id" and is sent with every
     * page request.
     */
    private String userId;
    /**
     * Shared by both loaders and cleared before each request, so no key from the previous call
     * carries over.
     */
    private Map<String,String> requestParams = new HashMap<>();
    /**
     * Page counter, starting at 1, for whichever list is visible. It is reset to 1 on refresh, tab
     * switch and restart.
     */
    private int pageNo = 1;
    /**
     * True while the pending request is a next page. Results are then appended, and hideLoading
     * ends load-more instead of refresh.
     */
    private boolean isLoadingMore = false;
    /**
     * Set when a page comes back empty. It stops next-page requests until a reset clears it.
     */
    private boolean isLoadEnd = false;
    private List<MomentDtlVo> momentList = new ArrayList<>();
    private List<AuctionItemVo> auctionList = new ArrayList<>();
    private CommonAdapter<MomentDtlVo> momentBaseAdapter;
    /**
     * momentHeaderAdapter wraps momentBaseAdapter to put the header first, and momentAdapter wraps
     * that for load-more. Notifications go to the outer adapter, and the auction adapters form the
     * same chain.
     */
    private HeaderRecyclerAdapter momentHeaderAdapter;
    private LoadMoreAdapter momentAdapter;
    private CommonAdapter<AuctionItemVo> auctionBaseAdapter;
    private HeaderRecyclerAdapter auctionHeaderAdapter;
    private LoadMoreAdapter auctionAdapter;
    /**
     * Assigned in initMomentHeader and initAuctionHeader and null until then, which is why
     * showProfile checks them.
     */
    private CircleImageView momentHeaderAvatar;
    private TextView momentHeaderName;
    private CircleImageView auctionHeaderAvatar;
    private TextView auctionHeaderName;
    /**
     * 1 is moments, 2 video and 3 auctions, as set by the header taps in onClick. onRestart
     * reloads according to this value.
     */
    private int currentTab = 1;

    @OnClick({R.id.iv_back})
    void operate(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
        presenter = new ShelfPresenter(this,this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("个人主页");
        token = SpUtils.get(this,"App-Token","");
        userId = getIntent().getStringExtra("id");
        //处理动态列表
        initMomentList();
        //处理列表
        initAuctionList();
        //处理刷新
        initMomentRefresh();
        // A missing token is checked before a missing id, so a logged-out user sees the login
        // prompt rather than the id error.
        if(TextUtils.isEmpty(token)){
            showEmpty();
            return;
        }
        if(TextUtils.isEmpty(userId)){
            showError("信息缺失,请返回上级页面重试");
            return;
        }
        // currentTab starts at 1, so only moments are requested here. Auctions load on the first
        // switch to that tab.
        presenter.loadUserDetail(token,userId);
        loadMoments();
    }

    private void initMomentRefresh() {
        // Pull-to-refresh empties the list and restarts at page 1 with both flags cleared, so
        // showMomentList replaces rows instead of appending.
        trl_mine_moment.setAutoLoadMore(true);
        trl_mine_moment.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                momentList.clear();
                momentAdapter.notifyDataSetChanged();
                isLoadingMore = false;
                isLoadEnd = false;
                pageNo = 1;
                loadMoments();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // This override asks for the next page and marks the result for appending. Only
                // the moments layout gets this listener; auctions page through their
                // LoadMoreAdapter.
                // As in the auctions' LoadMoreAdapter, nothing is asked for once isLoadEnd is set.
                if (isLoadEnd) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                isLoadingMore = true;
                // pageNo is advanced before loadMoments reads it. Going from 1 to 2 requests
                // currentPage 21.
                pageNo++;
                loadMoments();
                momentAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAuctionList() {
        rv_mine_auction.setLayoutManager(new GridLayoutManager(this,2));
        auctionBaseAdapter = new CommonAdapter<AuctionItemVo>(HomePageActivity.this,R.layout.item_auction,auctionList) {
            @Override
            protected void convert(CommonViewHolder holder, AuctionItemVo vo, int position) {
                holder.setImageUrl(R.id.iv_auction_img,vo.getAvatar());
                holder.setText(R.id.tv_auction_name,vo.getName());
                holder.setText(R.id.tv_auction_price,vo.getPrice());
            }
        };
        // Must run after auctionBaseAdapter exists, because the header adapter wraps it, and
        // before the load-more adapter wraps the header adapter.
        initAuctionHeader();
        auctionAdapter = new LoadMoreAdapter<>(auctionHeaderAdapter);
        auctionAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page has set isLoadEnd, reaching the end asks for nothing more.
                if (!isLoadEnd) {
                    isLoadingMore = true;
                    pageNo++;
                    loadAuctions();
                    auctionAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_mine_auction.setAdapter(auctionAdapter);

        // Auction taps are accepted but do nothing, and long taps return false, so they are not
        // consumed.
        auctionBaseAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    private void initMomentList() {
        rv_mine_moment.setLayoutManager(new LinearLayoutManager(this));
        momentBaseAdapter = new CommonAdapter<MomentDtlVo>(HomePageActivity.this,R.layout.item_moment_h,momentList) {
            @Override
            protected void convert(CommonViewHolder holder, MomentDtlVo vo, int position) {
                // checkUp "0" shows the unliked icon and "1" the liked one. An empty or other
                // value leaves the icon as the holder already had it.
                String checkUp = vo.getCheckUp();
                if(!TextUtils.isEmpty(checkUp)){
                    if("0".equals(checkUp)){
                        holder.setImageResource(R.id.iv_moment_like,R.drawable.ic_like_off);
                    }else if("1".equals(checkUp)){
                        holder.setImageResource(R.id.iv_moment_like,R.drawable.ic_like_on);
                    }
                }
                holder.setText(R.id.tv_moment_like_num,vo.getThumbsUpNum());
                holder.setText(R.id.tv_moment_comment_num,vo.getReplyNum());
                holder.setAvatarUrl(R.id.civ_moment_user_avatar,vo.getImage());
                holder.setText(R.id.tv_moment_user_name,vo.getNickName());
                holder.setText(R.id.tv_moment_time,vo.getCreateTime());
                holder.setText(R.id.tv_moment_title,vo.getTitle());
                // newType "1" shows the message as text, and "2" treats it as comma-separated
                // image URLs for the grid. Any other value changes neither view.
                String newType = vo.getNewType();
                if(!TextUtils.isEmpty(newType)) {
                    if (newType.equals("1")) {
                        holder.setVisible(R.id.egv_mine_moment,false);
                        holder.setVisible(R.id.tv_moment_content,true);
                        holder.setText(R.id.tv_moment_content, vo.getMessage());
                    } else if (newType.equals("2")) {
                        holder.setVisible(R.id.tv_moment_content,false);
                        holder.setVisible(R.id.egv_mine_moment,true);
                        if (!TextUtils.isEmpty(vo.getMessage())) {
                            // For example, "a.jpg,b.jpg" yields two URLs, each also wrapped in a
                            // PicUrlBean as its large-image URL. An empty message leaves the grid
                            // visible with no new images set.
                            String[] urls = vo.getMessage().split(",");
                            List<String> imgUrlList = new ArrayList<>();
                            for (String s : urls) {
                                imgUrlList.add(s);
                            }
                            ArrayList<PicUrlBean> picUrlBeans = new ArrayList<>();
                            for (String s : imgUrlList) {
                                PicUrlBean item = new PicUrlBean();
                                item.imageBigUrl = s;
                                picUrlBeans.add(item);
                            }
                            holder.setGridImages(R.id.egv_mine_moment, imgUrlList, picUrlBeans);
                        }
                    }
                }
            }
        };

        // Must run after momentBaseAdapter exists, since the header adapter wraps it, and before
        // momentAdapter wraps the header adapter.
        initMomentHeader();

        momentAdapter = new LoadMoreAdapter<>(momentHeaderAdapter);
        momentAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoadEnd) {
                    isLoadingMore = true;
                    pageNo++;
                    loadMoments();
                    momentAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_mine_moment.setAdapter(momentAdapter);

        momentBaseAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // The position is reduced by one for the single header view before indexing
                // momentList, so position 3 reads momentList.get(2).
                presenter.openMomentDetail(momentList.get(position-1).getId());
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    private void initMomentHeader() {
        momentHeaderAdapter = new HeaderRecyclerAdapter<>(momentBaseAdapter);
        // Inflated with the list as parent but not attached, so layout params come from the
        // RecyclerView while the header adapter places it.
        View headerView = LayoutInflater.from(HomePageActivity.this).inflate(R.layout.layout_home_page, rv_mine_moment,false);
        // Both entries lead to onClick: video only sets tab 2, while auction switches to the
        // auction list.
        headerView.findViewById(R.id.ll_home_video).setOnClickListener(this);
        headerView.findViewById(R.id.ll_home_auction).setOnClickListener(this);
        momentHeaderName = headerView.findViewById(R.id.tv_home_page_name);
        momentHeaderAvatar = headerView.findViewById(R.id.civ_home_page_avatar);
        momentHeaderAdapter.addHeaderView(headerView);
    }

    private void initAuctionHeader() {
        auctionHeaderAdapter = new HeaderRecyclerAdapter<>(auctionBaseAdapter);
        View headerView = LayoutInflater.from(HomePageActivity.this).inflate(R.layout.layout_home_page_a, rv_mine_auction,false);
        headerView.findViewById(R.id.ll_home_moment_a).setOnClickListener(this);
        headerView.findViewById(R.id.ll_home_video_a).setOnClickListener(this);
        auctionHeaderName = headerView.findViewById(R.id.tv_home_page_name_a);
        auctionHeaderAvatar = headerView.findViewById(R.id.civ_home_page_avatar_a);
        auctionHeaderAdapter.addHeaderView(headerView);
    }


    private void loadMoments(){
        requestParams.clear();
        // currentPage is the 1-based index of the page's first row, with pageSize fixed at 20.
        // pageNo 1 gives 1, 2 gives 21 and 3 gives 41.
        requestParams.put("currentPage",String.valueOf((pageNo-1)*20+1));
        requestParams.put("pageSize","20");
        requestParams.put("userId",this.userId);
        presenter.loadMoments(token,requestParams);
    }

    private void loadAuctions(){
        // Same query as loadMoments, so pageNo and the shared flags decide the auction page too.
        requestParams.clear();
        requestParams.put("currentPage",String.valueOf((pageNo-1)*20+1));
        requestParams.put("pageSize","20");
        requestParams.put("userId",this.userId);
        presenter.loadAuctions(token,requestParams);
    }

    @Override
    protected void onRestart() {
        // Reading the token again picks up a login done elsewhere. When it is present, both lists
        // are emptied and the current tab reloads from page 1.
        token = SpUtils.get(this,"App-Token","");
        if(TextUtils.isEmpty(token)){
            showEmpty();
        }else {
            momentList.clear();
            momentAdapter.notifyDataSetChanged();
            auctionList.clear();
            auctionAdapter.notifyDataSetChanged();
            isLoadingMore = false;
            isLoadEnd = false;
            pageNo = 1;
            // Tab 2 has no list, so nothing is requested for it.
            if(currentTab==1){
                loadMoments();
            }else if(currentTab==2){

            }else if(currentTab==3){
                loadAuctions();
            }
        }
        super.onRestart();
    }

    @Override
    public void hideLoading() {
        // Both layouts get the call whichever tab is visible, and the method chosen follows
        // isLoadingMore. The null checks guard against bound views that have been cleared.
        if(trl_mine_moment!=null){
            if(isLoadingMore){
                trl_mine_moment.finishLoadmore();
            }else {
                trl_mine_moment.finishRefreshing();
            }
        }
        if(trl_mine_auction!=null){
            if(isLoadingMore){
                trl_mine_auction.finishLoadmore();
            }else {
                trl_mine_auction.finishRefreshing();
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        Snackbar.make(activity_home_page,errorMsg,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // Clears the stored token too, so other screens reading "App-Token" also see no login. The
        // snackbar stays until dismissed, and its action opens login.
        this.token = "";
        SpUtils.put(this,"App-Token",this.token);
        Snackbar.make(activity_home_page,R.string.outofdate_relogin,Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                presenter.openLogin();
            }
        }).setActionTextColor(ContextCompat.getColor(this,R.color.green)).show();
    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_home_auction:
                // Shows the auction layout and resets the shared paging state, which may still
                // hold values from the moments tab.
                currentTab=3;
                trl_mine_moment.setVisibility(View.GONE);
                trl_mine_auction.setVisibility(View.VISIBLE);
                auctionList.clear();
                auctionAdapter.notifyDataSetChanged();
                isLoadingMore = false;
                isLoadEnd = false;
                pageNo = 1;
                loadAuctions();
                break;
            // Video entries only record the tab. The visible list and its data stay as they are.
            case R.id.ll_home_video:
                currentTab = 2;
                break;
            case R.id.ll_home_video_a:
                currentTab = 2;
                break;
            case R.id.ll_home_moment_a:
                currentTab = 1;
                trl_mine_auction.setVisibility(View.GONE);
                trl_mine_moment.setVisibility(View.VISIBLE);
                momentList.clear();
                momentAdapter.notifyDataSetChanged();
                isLoadingMore = false;
                isLoadEnd = false;
                pageNo = 1;
                loadMoments();
                break;
        }
    }

    @Override
    public void showMomentList(List<MomentDtlVo> dataList) {
        // A null or empty page means the end: the flag is set, the end layout is shown, and the
        // current list is kept. A non-empty page replaces or appends according to isLoadingMore.
        if(dataList!=null&&dataList.size()>0){
            isLoadEnd = false;
            if(!isLoadingMore){
                momentList.clear();
            }
            momentList.addAll(dataList);
            momentAdapter.notifyDataSetChanged();
        }else {
            isLoadEnd = true;
            momentAdapter.setLoadEndLayout(R.layout.default_complete);
        }
    }

    @Override
    public void showAuctionList(List<AuctionItemVo> dataList) {
        if(dataList!=null&&dataList.size()>0){
            isLoadEnd = false;
            if(!isLoadingMore){
                auctionList.clear();
            }
            auctionList.addAll(dataList);
            auctionAdapter.notifyDataSetChanged();
        }else {
            isLoadEnd = true;
            auctionAdapter.setLoadEndLayout(R.layout.default_complete);
        }
    }

    @Override
    public void showProfile(ProfileDtlVo profile) {
        // Each header view is skipped while null. Both headers get the same image and nickname.
        if(auctionHeaderAvatar!=null){
            GlideUtils.loadCircle(this,profile.getImage(),auctionHeaderAvatar);
        }
        if(momentHeaderAvatar!=null){
            GlideUtils.loadCircle(this,profile.getImage(),momentHeaderAvatar);
        }
        if(auctionHeaderName!=null){
            auctionHeaderName.setText(profile.getNickName());
        }
        if(momentHeaderName!=null){
            momentHeaderName.setText(profile.getNickName());
        }
    }
}
