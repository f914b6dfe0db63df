/*
 * Shows the signed-in user's moments list and auction grid, each built as base adapter, then
 * header adapter, then load-more adapter, inside its own refresh layout with a profile header on
 * top. promptLogin does the setup: it reads the token and user id, builds both lists, the refresh
 * listeners and the two popup menus, then requests moments and the profile through ShelfPresenter.
 * The MomentListView callbacks take the results: showMomentList and showAuctionList replace or
 * append by loadingMore, and hideLoading ends any running refresh or load-more. Header tabs switch
 * the visible list, and the item popups act on a row chosen by a stored index.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.moment.ShelfPresenter;
import com.torsanor.yyushejiao.model.auction.AuctionItemVo;
import com.torsanor.yyushejiao.model.fullImg.PicUrlBean;
import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.moment.MomentListView;
import com.torsanor.yyushejiao.utils.CircleImageView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.adapter.holder.CommonViewHolder;
import com.torsanor.yyushejiao.utils.adapter.BaseRecyclerAdapter.ItemClickListener;
import com.torsanor.yyushejiao.utils.adapter.CommonAdapter;
import com.torsanor.yyushejiao.utils.adapter.wrapper.HeaderRecyclerAdapter;
import com.torsanor.yyushejiao.utils.adapter.wrapper.LoadMoreAdapter;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen with the user's own moments and auctions, each in its own refresh layout; only one is
 * visible at a time, chosen by listType. Both lists share page, loadingMore and noMoreData, so
 * every switch or reload resets all three.
 */
public class MineMomentActivity extends BaseActivity<ShelfPresenter> implements View.OnClickListener, MomentListView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_button)
    ImageView iv_right_button;
    /**
     * Toggled between VISIBLE and GONE by the header tabs handled in onClick.
     */
    @BindView(R.id.trl_mine_moment)
    TwinklingRefreshLayout trl_mine_moment;
    @BindView(R.id.trl_mine_auction)
    TwinklingRefreshLayout trl_mine_auction;
    @BindView(R.id.rv_mine_moment)
    RecyclerView rv_mine_moment;
    @BindView(R.id.rv_mine_auction)
    RecyclerView rv_mine_auction;
    @BindView(R.id.activity_mine_moment)
    LinearLayout activity_mine_moment;

    // 个人动态列表头部控件
    private TextView tvHomeName;
    /**
     * Both header view fields stay null until initMomentHeader runs, so showProfile checks each
     * one before use.
     */
    private CircleImageView civHomeAvatar;
    // 个人拍卖列表头部控件
    private TextView tvHomeNameA;
    private CircleImageView civHomeAvatarA;

    // 删除确认弹出框
    private PopupWindow deletePopup;
    // 拍卖菜单
    private PopupWindow auctionPopup;

    /**
     * token
     */
    private String token;
    /**
     * id
     */
    private String userId;

    /**
     * 请求参数
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 是否为加载更多
     */
    private boolean loadingMore = false;
    /**
     * 是否已没有更多数据
     */
    private boolean noMoreData = false;
    /**
     * 个人动态集合
     */
    private List<MomentDtlVo> momentList = new ArrayList<>();
    /**
     * Wraps momentBaseAdapter to put the profile header ahead of the items; momentAdapter wraps
     * this again for load-more and the end layout, and it is momentAdapter that the RecyclerView
     * holds and that gets notified.
     */
    private HeaderRecyclerAdapter momentHeaderAdapter;
    private LoadMoreAdapter momentAdapter;
    private CommonAdapter<MomentDtlVo> momentBaseAdapter;
    /**
     * 选择的个人动态的索引
     */
    private int selectedMomentPos;
    /**
     * 个人拍卖集合
     */
    private List<AuctionItemVo> auctionList = new ArrayList<>();
    /**
     * Same wrapping chain as the moment adapters, built by initAuctionList and initAuctionHeader.
     */
    private HeaderRecyclerAdapter auctionHeaderAdapter;
    private LoadMoreAdapter auctionAdapter;
    private CommonAdapter<AuctionItemVo> auctionBaseAdapter;
    /**
     * 选择的拍卖的索引
     */
    private int selectedAuctionPos;

    /**
     * 列表类型 1 表示动态列表 2 表示视频列表 3 表示拍卖列表
     */
    private int listType = 1;

    /**
     * 加载对话框
     */
    private LoadingDialog loadingDialog;

    /**
     * 返回、添加拍卖商品点击
     */
    @OnClick({R.id.iv_back, R.id.iv_right_button})
    void operate(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                // 返回
                finish();
                break;
            case R.id.iv_right_button:
                // 添加拍卖商品
                if (TextUtils.isEmpty(token)) {
                    // Without a token, showEmpty clears the stored token and offers the login
                    // action instead of opening the editor.
                    showEmpty();
                } else {
                    // An empty id opens the product editor for a new item; the popup's edit action
                    // passes the chosen item's id instead.
                    presenter.openAddProduct("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_moment;
    }

    @Override
    protected void initView() {
        // The presenter is created here, before promptLogin, the load methods or any click handler
        // can use it.
        presenter = new ShelfPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        // The dialog is created and shown on the first call, and shown on later calls only if it is hidden.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Both layouts are finished, whichever one is visible, because the shared loadingMore flag
        // does not say which list made the request.
        if (trl_mine_moment != null) {
            if (loadingMore) {
                trl_mine_moment.finishLoadmore();
            } else {
                trl_mine_moment.finishRefreshing();
            }
        }
        if (trl_mine_auction != null) {
            if (loadingMore) {
                trl_mine_auction.finishLoadmore();
            } else {
                trl_mine_auction.finishRefreshing();
            }
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(activity_mine_moment, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {

        // The token is cleared both in the field and in SpUtils under App-Token, so onRestart and
        // later checks also see it as empty.
        token = "";
        SpUtils.put(this, "App-Token", token);

        // The snackbar stays until dismissed, and its action opens login through the presenter.
        Snackbar.make(activity_mine_moment, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(MineMomentActivity.this, R.color.green)).show();
    }

    @Override
    public void showMomentList(List<MomentDtlVo> moments) {
        // A null or empty result marks the end: noMoreData stops the adapter's load-more listener
        // and the end layout is shown. Otherwise a refresh (loadingMore false) replaces the list
        // and a load-more appends to it.
        if (moments != null && moments.size() > 0) {
            noMoreData = false;
            if (!loadingMore) {
                momentList.clear();
            }
            momentList.addAll(moments);
            momentAdapter.notifyDataSetChanged();
        } else {
            noMoreData = true;
            momentAdapter.setLoadEndLayout(R.layout.default_complete);
        }
    }

    @Override
    public void showAuctionList(List<AuctionItemVo> auctionItems) {
        // Same replace-or-append rule as showMomentList, applied to auctionList.
        if (auctionItems != null && auctionItems.size() > 0) {
            noMoreData = false;
            if (!loadingMore) {
                auctionList.clear();
            }
            auctionList.addAll(auctionItems);
            auctionAdapter.notifyDataSetChanged();
        } else {
            noMoreData = true;
            auctionAdapter.setLoadEndLayout(R.layout.default_complete);
        }
    }

    @Override
    public void showProfile(ProfileDtlVo profile) {
        // Both headers get the same avatar and nickname; a header that has not been inflated yet
        // is skipped.
        if (civHomeAvatarA != null) {
            GlideUtils.loadCircle(this, profile.getImage(), civHomeAvatarA);
        }
        if (civHomeAvatar != null) {
            GlideUtils.loadCircle(this, profile.getImage(), civHomeAvatar);
        }
        if (tvHomeNameA != null) {
            tvHomeNameA.setText(profile.getNickName());
        }
        if (tvHomeName != null) {
            tvHomeName.setText(profile.getNickName());
        }
    }

    @Override
    public void showRefreshing() {
        // Shows a fixed message, then restarts paging at page 1 and reloads only the visible list;
        // with listType 2 nothing is reloaded.
        showError("删除成功");
        loadingMore = false;
        noMoreData = false;
        page = 1;
        if (listType == 1) {
            momentList.clear();
            momentAdapter.notifyDataSetChanged();
            loadMoments();
        } else if (listType == 3) {
            auctionList.clear();
            auctionAdapter.notifyDataSetChanged();
            loadAuctions();
        }
    }

    @Override
    public void promptLogin() {
        // Sets up the title bar, then reads the stored token and user id that every request below
        // sends.
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("个人主页");
        iv_right_button.setImageResource(R.drawable.ic_add);

        token = SpUtils.get(this, "App-Token", "");
        userId = SpUtils.get(this, "id", "");

        // The adapters are built before the refresh listeners and dialogs, so every callback that
        // touches momentAdapter, auctionAdapter or the popups finds them set.
        initMomentList();
        initAuctionList();
        initRefreshLayouts();
        initDialogs();

        // A missing token prompts login; a token without a user id only shows an error and loads
        // nothing; with both, moments and the profile are requested. Auctions wait until their
        // header tab is chosen.
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            if (TextUtils.isEmpty(userId)) {
                showError("信息缺失,请返回上级页面重试");
            } else {
                loadMoments();
                presenter.loadProfile(token);
            }
        }
    }

    private void initRefreshLayouts() {

        // Pull-to-refresh empties the list and restarts at page 1; the bottom load-more keeps the
        // rows and sets loadingMore so showMomentList appends.
        trl_mine_moment.setAutoLoadMore(true);
        trl_mine_moment.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                momentList.clear();
                momentAdapter.notifyDataSetChanged();
                loadingMore = false;
                noMoreData = false;
                page = 1;
                loadMoments();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadingMore = true;
                // page is raised before loadMoments so the offset moves to the next block: page 2
                // sends currentPage 21.
                page++;
                loadMoments();
                momentAdapter.notifyDataSetChanged();
            }
        });

        trl_mine_auction.setAutoLoadMore(true);
        trl_mine_auction.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                auctionList.clear();
                auctionAdapter.notifyDataSetChanged();
                loadingMore = false;
                noMoreData = false;
                page = 1;
                loadAuctions();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadingMore = true;
                // Same paging step as the moment list: page 3 sends currentPage 41.
                page++;
                loadAuctions();
                auctionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initMomentList() {

        rv_mine_moment.setLayoutManager(new LinearLayoutManager(this));

        momentBaseAdapter = new CommonAdapter<MomentDtlVo>(this, R.layout.item_moment_h, momentList) {
            @Override
            protected void convert(CommonViewHolder holder, MomentDtlVo moment, int position) {

                // 是否点赞
                String checkUp = moment.getCheckUp();
                // checkUp "0" shows the off icon and "1" the on icon; an empty or other value
                // leaves the icon as it was.
                if (!TextUtils.isEmpty(checkUp)) {
                    if ("0".equals(checkUp)) {
                        holder.setImageResource(R.id.iv_moment_like, R.drawable.ic_like_off);
                    } else if ("1".equals(checkUp)) {
                        holder.setImageResource(R.id.iv_moment_like, R.drawable.ic_like_on);
                    }
                }
                // 点赞数量
                holder.setText(R.id.tv_moment_like_num, moment.getThumbsUpNum());
                // 评论数量
                holder.setText(R.id.tv_moment_comment_num, moment.getReplyNum());
                // 头像
                holder.setAvatarUrl(R.id.civ_moment_user_avatar, moment.getImage());
                // 昵称
                holder.setText(R.id.tv_moment_user_name, moment.getNickName());
                // 创建时间
                holder.setText(R.id.tv_moment_time, moment.getCreateTime());
                // 标题
                holder.setText(R.id.tv_moment_title, moment.getTitle());

                String newType = moment.getNewType();
                // newType "1" shows the message as text and hides the image grid; "2" reads the
                // message as a comma-separated URL list for the grid; any other value changes
                // neither view.
                if (!TextUtils.isEmpty(newType)) {
                    if (newType.equals("1")) {
                        // 文本
                        holder.setVisible(R.id.egv_mine_moment, false);
                        holder.setVisible(R.id.tv_moment_content, true);
                        holder.setText(R.id.tv_moment_content, moment.getMessage());
                    } else if (newType.equals("2")) {
                        // 图片
                        holder.setVisible(R.id.tv_moment_content, false);
                        holder.setVisible(R.id.egv_mine_moment, true);
                        if (!TextUtils.isEmpty(moment.getMessage())) {
                            // 有图片URL

                            String[] imgsUrl = moment.getMessage().split(",");
                            // 缩略图 图片URL 数组
                            List<String> thumbImgs = new ArrayList<>();
                            // 封装对象 图片URL 数组
                            ArrayList<PicUrlBean> bigImgs = new ArrayList<>();
                            for (String img : imgsUrl) {
                                thumbImgs.add(img);
                                PicUrlBean picUrlBean = new PicUrlBean();
                                picUrlBean.imageBigUrl = img;
                                bigImgs.add(picUrlBean);
                            }
                            holder.setGridImages(R.id.egv_mine_moment, thumbImgs, bigImgs);

                        }
                    }
                }

                holder.setOnClickListener(R.id.iv_moment_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position counts the header view ahead of the items, so subtracting one
                        // gives the momentList index that the delete action later reads.
                        selectedMomentPos = position - 1;
                        showMomentMenu();
                    }
                });
            }
        };

        initMomentHeader();
        momentAdapter = new LoadMoreAdapter(momentHeaderAdapter);
        momentAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page has set noMoreData, this listener stops raising page and
                // sending requests.
                if (!noMoreData) {
                    loadingMore = true;
                    page++;
                    loadMoments();
                    momentAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_mine_moment.setAdapter(momentAdapter);
        momentBaseAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same header offset as the more button: position 1 opens the detail of
                // momentList.get(0).
                presenter.openMomentDetail(momentList.get(position - 1).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initAuctionList() {

        rv_mine_auction.setLayoutManager(new GridLayoutManager(this, 2));

        auctionBaseAdapter = new CommonAdapter<AuctionItemVo>(this, R.layout.item_auction, auctionList) {
            @Override
            protected void convert(CommonViewHolder holder, AuctionItemVo auction, int position) {
                holder.setImageUrl(R.id.iv_auction_img, auction.getAvatar());
                holder.setText(R.id.tv_auction_name, auction.getName());
                holder.setText(R.id.tv_auction_price, auction.getPrice());
            }
        };

        initAuctionHeader();
        auctionAdapter = new LoadMoreAdapter(auctionHeaderAdapter);
        auctionAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!noMoreData) {
                    loadingMore = true;
                    page++;
                    loadAuctions();
                    auctionAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_mine_auction.setAdapter(auctionAdapter);
        auctionBaseAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 显示编辑菜单
                selectedAuctionPos = position - 1;
                showAuctionMenu();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initMomentHeader() {
        // momentBaseAdapter must already exist here, since the header adapter wraps it; the
        // header's video and auction tabs route to onClick.
        momentHeaderAdapter = new HeaderRecyclerAdapter(momentBaseAdapter);
        View header = LayoutInflater.from(this).inflate(R.layout.layout_home_page, rv_mine_moment, false);
        header.findViewById(R.id.ll_home_video).setOnClickListener(this);
        header.findViewById(R.id.ll_home_auction).setOnClickListener(this);
        tvHomeName = header.findViewById(R.id.tv_home_page_name);
        civHomeAvatar = header.findViewById(R.id.civ_home_page_avatar);
        momentHeaderAdapter.addHeaderView(header);
    }

    private void initAuctionHeader() {
        auctionHeaderAdapter = new HeaderRecyclerAdapter(auctionBaseAdapter);
        // The auction header's tabs switch back to moments or to video; its name and avatar views
        // are kept for showProfile.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_home_page_a, rv_mine_auction, false);
        header.findViewById(R.id.ll_home_moment_a).setOnClickListener(this);
        header.findViewById(R.id.ll_home_video_a).setOnClickListener(this);
        tvHomeNameA = header.findViewById(R.id.tv_home_page_name_a);
        civHomeAvatarA = header.findViewById(R.id.civ_home_page_avatar_a);
        auctionHeaderAdapter.addHeaderView(header);
    }

    private void loadMoments() {
        // The shared map is cleared first so no key from an earlier moment or auction request
        // stays.
        requestParams.clear();
        // currentPage carries a 1-based row offset, not a page number: with 20 rows per page, page
        // 1 sends 1 and page 3 sends 41.
        requestParams.put("currentPage", String.valueOf((page - 1) * 20 + 1));
        requestParams.put("pageSize", "20");
        requestParams.put("userId", userId);
        presenter.loadMoments(token, requestParams);
    }

    private void loadAuctions() {
        requestParams.clear();
        requestParams.put("currentPage", String.valueOf((page - 1) * 20 + 1));
        requestParams.put("pageSize", "20");
        requestParams.put("userId", userId);
        presenter.loadAuctions(token, requestParams);
    }

    @Override
    protected void onRestart() {
        // Token and user id are re-read, since SpUtils may hold new values after the screen was
        // stopped.
        token = SpUtils.get(this, "App-Token", "");
        userId = SpUtils.get(this, "id", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else {
            // Both lists are emptied and paging reset, but only the visible list is reloaded; for
            // listType 2 nothing is requested.
            momentList.clear();
            momentAdapter.notifyDataSetChanged();
            auctionList.clear();
            auctionAdapter.notifyDataSetChanged();
            loadingMore = false;
            noMoreData = false;
            page = 1;
            if (listType == 1) {
                loadMoments();
            } else if (listType == 2) {

            } else if (listType == 3) {
                loadAuctions();
            }
        }
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_delete:
                // 删除个人动态
                deletePopup.dismiss();
                // The moment index comes from selectedMomentPos, set by the row's more button
                // before this popup opened.
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                } else {
                    presenter.deleteMoment(token, momentList.get(selectedMomentPos).getId());
                }
                break;
            case R.id.tv_dialog_auction_dtl:
                // 查看拍卖品详情
                presenter.openProductDetail(auctionList.get(selectedAuctionPos).getId());
                auctionPopup.dismiss();
                break;
            case R.id.tv_dialog_auction_edit:
                // 编辑拍卖品
                presenter.openAddProduct(auctionList.get(selectedAuctionPos).getId());
                auctionPopup.dismiss();
                break;
            case R.id.tv_dialog_auction_delete:
                // 删除拍卖品
                presenter.removeProduct(token, auctionList.get(selectedAuctionPos).getId());
                auctionPopup.dismiss();
                break;
            case R.id.ll_home_moment_a:
                // 切换到个人动态列表
                iv_right_button.setVisibility(View.INVISIBLE);
                listType = 1;
                trl_mine_auction.setVisibility(View.GONE);
                trl_mine_moment.setVisibility(View.VISIBLE);
                momentList.clear();
                momentAdapter.notifyDataSetChanged();
                loadingMore = false;
                noMoreData = false;
                page = 1;
                loadMoments();
                break;
            case R.id.ll_home_auction:
                // 切换到个人拍卖列表
                iv_right_button.setVisibility(View.VISIBLE);
                listType = 3;
                trl_mine_moment.setVisibility(View.GONE);
                trl_mine_auction.setVisibility(View.VISIBLE);
                auctionList.clear();
                auctionAdapter.notifyDataSetChanged();
                loadingMore = false;
                noMoreData = false;
                page = 1;
                loadAuctions();
                break;
            case R.id.ll_home_video:
                // 切换到个人视频列表
                listType = 2;
                break;
            case R.id.ll_home_video_a:
                // 切换到个人视频列表
                listType = 2;
                break;
            default:
                break;
        }
    }

    private void initDialogs() {
        // 个人动态删除
        View view = View.inflate(this, R.layout.dialog_delete, null);
        deletePopup = new PopupWindow(view, DensityUtil.dp2px(this, 250.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setTouchable(true);
        deletePopup.setFocusable(true);
        deletePopup.setOutsideTouchable(true);
        deletePopup.update();
        deletePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (view != null) {
            // Delete taps go to onClick, which dismisses the popup before acting.
            view.findViewById(R.id.tv_dialog_delete).setOnClickListener(this);
        }

        // 个人拍卖菜单
        View auctionView = View.inflate(this, R.layout.dialog_auction, null);
        auctionPopup = new PopupWindow(auctionView, DensityUtil.dp2px(this, 250.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        auctionPopup.setTouchable(true);
        auctionPopup.setFocusable(true);
        auctionPopup.setOutsideTouchable(true);
        auctionPopup.update();
        auctionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (auctionView != null) {
            auctionView.findViewById(R.id.tv_dialog_auction_dtl).setOnClickListener(this);
            auctionView.findViewById(R.id.tv_dialog_auction_edit).setOnClickListener(this);
            auctionView.findViewById(R.id.tv_dialog_auction_delete).setOnClickListener(this);
        }
    }

    private void showMomentMenu() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to 40% opacity, then shows the popup centred over the root layout; the
        // popup's dismiss listener sets alpha back to 1.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        deletePopup.showAtLocation(activity_mine_moment, Gravity.CENTER, 0, 0);
    }

    private void showAuctionMenu() {
        // Same dimming and centring as showMomentMenu, for the auction popup.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        auctionPopup.showAtLocation(activity_mine_moment, Gravity.CENTER, 0, 0);
    }
}
