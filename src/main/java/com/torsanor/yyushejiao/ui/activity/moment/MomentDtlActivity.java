/*
 * Shows one moment's detail above a paged list of its comments, and posts comments and likes for
 * it. The presenter gets this activity as its view. The activity calls the presenter to load the
 * moment, fetch comment pages and post, and the presenter answers through the CommentView
 * callbacks here. The RecyclerView nests three adapters: a load-more wrapper around a header
 * wrapper around the comment adapter, all reading the one comments list. The token, the news id
 * and the page counters are shared fields. promptLogin must run before the header views or
 * requests are used, because it reads those fields and builds the list.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.widget.ExpandGridView;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.fullImg.PicUrlBean;
import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.model.moment.comment.CommentItemVo;
import com.torsanor.yyushejiao.presenter.moment.MomentDetailPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.moment.CommentView;
import com.torsanor.yyushejiao.utils.CircleImageView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.adapter.BaseRecyclerAdapter;
import com.torsanor.yyushejiao.utils.adapter.CommonAdapter;
import com.torsanor.yyushejiao.utils.adapter.holder.CommonViewHolder;
import com.torsanor.yyushejiao.utils.adapter.wrapper.HeaderRecyclerAdapter;
import com.torsanor.yyushejiao.utils.adapter.wrapper.LoadMoreAdapter;
import com.torsanor.yyushejiao.utils.img.GlideUtils;
import com.torsanor.yyushejiao.utils.img.full.ImageBrowser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentDtlActivity extends BaseActivity<MomentDetailPresenter> implements CommentView, View.OnClickListener {

    private LoadingDialog loadingDialog;

    /**
     * One map is reused by every request the activity sends. Each sender clears it first, so keys
     * such as message from a comment post do not ride along on the next comment-list request.
     */
    private Map<String, String> params = new HashMap<>();
    private String token, newsId;
    private boolean isShelf;
    /**
     * Backing list shared with commentAdapter. It is filled and cleared in place and
     * loadMoreAdapter is notified, so the adapter chain never has to be rebuilt.
     */
    private List<CommentItemVo> comments = new ArrayList<>();

    private HeaderRecyclerAdapter headerAdapter;
    @BindView(R.id.activity_moment_dtl)
    LinearLayout activity_moment_dtl;
    @BindView(R.id.edt_moment_comment)
    EditText edt_moment_comment;
    @BindView(R.id.trl_moment_dtl_comments)
    TwinklingRefreshLayout trl_moment_dtl_comments;
    @BindView(R.id.rv_moment_dtl_comments)
    RecyclerView rv_moment_dtl_comments;
    private LoadMoreAdapter loadMoreAdapter;
    private CommonAdapter<CommentItemVo> commentAdapter;

    /**
     * page is the 1-based page of the last comment request. loadingMore tells the callbacks
     * whether that request appends or replaces. noMoreData stops the adapter's load-more listener
     * once an empty page has arrived.
     */
    private int page = 1;
    private boolean loadingMore = false;
    private boolean noMoreData = false;

    private TextView userNameView, timeView, titleView, contentView, likeNumView, commentNumView;
    private ImageView likeView;
    private CircleImageView avatarView;
    private ExpandGridView imageGrid;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String userId;

    @OnClick({R.id.iv_back, R.id.tv_moment_send})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_moment_send:
                // A missing token is treated like an expired session, so the user is offered login
                // instead of a post.
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                    return;
                }
                if (TextUtils.isEmpty(newsId)) {
                    showError("信息缺失,请返回上级页面重试");
                    return;
                }
                if (TextUtils.isEmpty(edt_moment_comment.getText().toString().trim())) {
                    showError("请先输入评论内容");
                    return;
                }
                // Type 2 is a text comment with a message. The like button sends the same
                // postComment call with type 1 and no message.
                params.clear();
                params.put("newsId", newsId);
                params.put("type", "2");
                params.put("message", edt_moment_comment.getText().toString().trim());
                presenter.postComment(token, params);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        presenter = new MomentDetailPresenter(this, this);
        presenter.refreshView();
    }

    /**
     * Shows the existing dialog if it is hidden. On the very first call it builds one with
     * LoadingDialog.show; a showing dialog is left as it is.
     */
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
        // loadingMore picks which gesture to finish, so one hide call closes either a
        // pull-to-refresh or a load-more. The null check covers the field after the bindings have
        // been cleared.
        if (trl_moment_dtl_comments != null) {
            if (loadingMore) {
                trl_moment_dtl_comments.finishLoadmore();
            } else {
                trl_moment_dtl_comments.finishRefreshing();
            }
        }
    }

    @Override
    public void showError(String message) {
        Snackbar.make(activity_moment_dtl, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // The empty token is also written back to storage, so later reads of App-Token find no
        // login. The snackbar stays until it is dismissed or its login action is tapped.
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_moment_dtl, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLogin();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showMoment(MomentDtlVo moment) {

        // Kept so that an avatar tap can open this author's home page.
        userId = moment.getUserId();

        // Only 0 and 1 change the icon. Any other value leaves whatever icon the view already
        // shows.
        String like = moment.getCheckUp();
        if (!TextUtils.isEmpty(like)) {
            if ("0".equals(like)) {
                likeView.setImageResource(R.drawable.ic_like_off);
            } else if ("1".equals(like)) {
                likeView.setImageResource(R.drawable.ic_like_on);
            }
        }
        likeNumView.setText(moment.getThumbsUpNum());
        commentNumView.setText(moment.getReplyNum());

        GlideUtils.load(avatarView.getContext(), moment.getImage(), avatarView);
        userNameView.setText(moment.getNickName());
        timeView.setText(moment.getCreateTime());
        titleView.setText(moment.getTitle());

        String type = moment.getNewType();
        if (!TextUtils.isEmpty(type)) {

            //1为文字，2为图片
            if (type.equals("1")) {
                imageGrid.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(moment.getMessage());
            } else if (type.equals("2")) {

                contentView.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);

                // For type 2 the message holds image URLs joined by commas, so a.jpg,b.jpg yields
                // two grid cells. An empty message leaves the grid visible with its previous
                // adapter, if it has one.
                if (!TextUtils.isEmpty(moment.getMessage())) {
                    String[] urls = moment.getMessage().split(",");
                    List<String> images = new ArrayList<>();
                    for (String image : urls) {
                        images.add(image);
                    }
                    ImageGridAdapter adapter = new ImageGridAdapter(images);
                    imageGrid.setAdapter(adapter);

                    // Each URL also becomes a PicUrlBean, so a tapped cell opens the browser at
                    // the same index in the full image list.
                    final ArrayList<PicUrlBean> beans = new ArrayList<>();
                    for (String image : images) {
                        PicUrlBean bean = new PicUrlBean();
                        bean.imageBigUrl = image;
                        beans.add(bean);
                    }

                    imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            ImageBrowser.show(imageGrid.getContext(), imageGrid, beans, position,
                                    4, 4, 3, true);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_moment_user_avatar:
                // Avatar taps open the author's home page unless the screen was opened with the
                // shelf flag or no moment has loaded yet.
                if (!isShelf && !TextUtils.isEmpty(userId)) {
                    presenter.openHomePage(userId);
                }
                break;
            case R.id.iv_moment_like:
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                    return;
                }
                if (TextUtils.isEmpty(newsId)) {
                    showError("信息缺失,请返回上级页面重试");
                    return;
                }
                params.clear();
                params.put("newsId", newsId);
                params.put("type", "1");
                presenter.postComment(token, params);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCommentList(List<CommentItemVo> lists) {
        // A non-empty page clears noMoreData. It replaces the list after a refresh and is appended
        // after a load-more. A null or empty page marks the end and swaps in the completed footer.
        if (lists != null && lists.size() > 0) {
            noMoreData = false;

            if (!loadingMore) {
                comments.clear();
            }
            comments.addAll(lists);
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            noMoreData = true;
            loadMoreAdapter.setLoadEndLayout(R.layout.default_complete);
        }
    }

    /**
     * A page that failed to load is asked for again by the next load-more.
     */
    @Override
    public void showCommentsFailed() {
        if (loadingMore) {
            page--;
        }
    }

    @Override
    public void showRefreshing() {
        // Clears the input and reloads the moment. It then resets the comment state and requests
        // page 1, the same reset the pull-to-refresh listener performs.
        edt_moment_comment.setText("");
        presenter.loadMomentDetail(token, newsId);

        comments.clear();
        loadMoreAdapter.notifyDataSetChanged();
        loadingMore = false;
        noMoreData = false;
        page = 1;

        loadComments();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.moment_dtl);
        // The token and intent extras are read before the list is built, because the requests
        // below and the click handlers all depend on them.
        token = SpUtils.get(this, "App-Token", "");
        newsId = getIntent().getStringExtra("id");
        isShelf = getIntent().getBooleanExtra("shelf", false);
        // This must come before any callback that touches the header views, since showMoment
        // writes to fields that initHeaderView fills.
        initCommentList();
        initRefreshLayout();
        // Nothing is requested unless there is both a token and a news id.
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        } else if (TextUtils.isEmpty(newsId)) {
            showError("信息缺失,请返回上级页面重试");
        } else {
            presenter.loadMomentDetail(token, newsId);

            loadComments();
        }

    }

    /**
     * Requests the comments for the current page, 20 per page. For page 3, currentPage is (3 - 1)
     * * 20 + 1 = 41.
     */
    private void loadComments() {
        params.clear();
        params.put("newsId", newsId);
        params.put("pageSize", "20");
        // "currentPage" carries the 1-based index of the first item of the page
        params.put("currentPage", String.valueOf((page - 1) * 20 + 1));
        presenter.loadComments(token, params);
    }

    private void initRefreshLayout() {
        // Enables the layout's automatic load-more when the list reaches its bottom.
        trl_moment_dtl_comments.setAutoLoadMore(true);
        trl_moment_dtl_comments.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // A pull clears the list at once and restarts at page 1. With loadingMore false,
                // showCommentList replaces the list and hideLoading finishes the refresh.
                comments.clear();
                loadMoreAdapter.notifyDataSetChanged();
                loadingMore = false;
                noMoreData = false;
                page = 1;

                loadComments();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // This path advances the page without consulting noMoreData. If the request fails,
                // showCommentsFailed steps page back.
                loadingMore = true;
                page++;
                loadComments();

                loadMoreAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initCommentList() {
        rv_moment_dtl_comments.setLayoutManager(new LinearLayoutManager(this));
        // Binds each comment row from a CommentItemVo. The adapter reads the comments field
        // directly, so it has to exist before the wrappers do.
        commentAdapter = new CommonAdapter<CommentItemVo>(this, R.layout.item_comment, comments) {
            @Override
            protected void convert(CommonViewHolder holder, CommentItemVo comment, int position) {
                holder.setAvatarUrl(R.id.civ_comment_user_avatar, comment.getImage());
                holder.setText(R.id.tv_comment_user_name, comment.getReplyedName());
                holder.setText(R.id.tv_comment_message, comment.getMessage());
                holder.setText(R.id.tv_comment_time, comment.getCreateTime());
            }
        };

        // The header wrapper takes commentAdapter, so it must be built after commentAdapter and
        // before loadMoreAdapter wraps it in turn.
        initHeaderView();

        loadMoreAdapter = new LoadMoreAdapter(headerAdapter);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignored once an empty page has set noMoreData, so the end footer does not keep
                // firing requests.
                if (!noMoreData) {
                    loadingMore = true;
                    page++;
                    loadComments();
                    loadMoreAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_moment_dtl_comments.setAdapter(loadMoreAdapter);

        // Row taps do nothing. Returning false leaves long presses unconsumed.
        commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    private void initHeaderView() {
        headerAdapter = new HeaderRecyclerAdapter(commentAdapter);

        // The header is inflated against the RecyclerView without being attached. Its child views
        // are cached in fields for showMoment to fill.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_header, rv_moment_dtl_comments, false);

        userNameView = headerView.findViewById(R.id.tv_moment_user_name);
        timeView = headerView.findViewById(R.id.tv_moment_time);
        titleView = headerView.findViewById(R.id.tv_moment_title);
        imageGrid = headerView.findViewById(R.id.egv_moment_dtl);
        contentView = headerView.findViewById(R.id.tv_moment_content);
        likeView = headerView.findViewById(R.id.iv_moment_like);
        // Like and avatar taps are handled by this activity's onClick.
        likeView.setOnClickListener(this);
        likeNumView = headerView.findViewById(R.id.tv_moment_like_num);
        commentNumView = headerView.findViewById(R.id.tv_moment_comment_num);
        avatarView = headerView.findViewById(R.id.civ_moment_user_avatar);
        avatarView.setOnClickListener(this);

        headerAdapter.addHeaderView(headerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moment_dtl;
    }

    /**
     * Feeds the image grid one cell per URL. Item ids are simply the positions.
     */
    private class ImageGridAdapter extends BaseAdapter {

        private List<String> urls;

        public ImageGridAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return getUrl(position);
        }

        public String getUrl(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Cells are as tall as the grid's columns are wide, which the grid works out before it
            // asks for cells. Recycled views keep the height they were created with.
            int length = imageGrid.getColumnWidth();
            if (convertView == null) {
                imageView = new ImageView(imageGrid.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, length));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                imageView = (ImageView) convertView;
            }

            // Every call loads the URL for its own position, including into a recycled view.
            GlideUtils.load(imageGrid.getContext(), urls.get(position), imageView);
            return imageView;
        }
    }
}
