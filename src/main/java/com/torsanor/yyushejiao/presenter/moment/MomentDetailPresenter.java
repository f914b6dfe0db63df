/*
 * Fetches one moment, its comment list and posts new comments through the shared API service, and
 * sends every result to a CommentView. Each request runs on the io scheduler, and its result is
 * handled on the Android main thread so the view can be touched safely. Replies are sorted by
 * status: 0 carries data, 101 asks the view for its empty state, and any other code becomes an
 * error message built from the status and the server's error text. Transport failures reach a
 * second consumer that reports the exception's description instead. A successful post calls
 * showRefreshing, leaving any reload to the view.
 */
package com.torsanor.yyushejiao.presenter.moment;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.moment.MomentDetailVo;
import com.torsanor.yyushejiao.model.moment.comment.CommentVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.user.HomePageActivity;
import com.torsanor.yyushejiao.ui.view.moment.CommentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MomentDetailPresenter extends BasePresenter<CommentView> {

    /**
     * The context and view given here become the inherited context and view that every method
     * below uses.
     */
    public MomentDetailPresenter(Context mContext, CommentView mView) {
        super(mContext, mView);
    }

    /**
     * Nothing is loaded here; the moment and its comments load only when their methods are called.
     */
    @Override
    public void initialize() {
    }


    /**
     * Starts HomePageActivity with the given user id under the extra key "id".
     */
    public void openHomePage(String id) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public void loadMomentDetail(String token, String momentId) {
        // Loading is shown before the request starts, and both the success and the failure
        // consumers hide it.
        view.showLoading();
        ApiClient.getService().queryNewsById(token, momentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MomentDetailVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull MomentDetailVo momentDetailVo) throws Exception {
                view.hideLoading();
                // Status 0 with null data hides loading but calls no other view method.
                if (momentDetailVo.status == 0) {
                    if (momentDetailVo.getData() != null) {
                        view.showMoment(momentDetailVo.getData());
                    }
                } else if (momentDetailVo.status == 101) {
                    view.showEmpty();
                } else {
                    view.showError(new ApiException(momentDetailVo.status, momentDetailVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.hideLoading();
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

    public void loadComments(String token, Map<String, String> params) {
        // Unlike loadMomentDetail, this method never calls showLoading, though both consumers
        // still call hideLoading.
        ApiClient.getService().queryReply(token, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull CommentVo commentVo) throws Exception {
                view.hideLoading();
                if (commentVo.status == 0) {
                    // A null or empty list with status 0 skips showCommentList, and showEmpty is
                    // not called either, because it is tied to status 101.
                    if (commentVo.getData() != null && commentVo.getData().size() > 0) {
                        view.showCommentList(commentVo.getData());
                    }
                } else if (commentVo.status == 101) {
                    view.showEmpty();
                } else {
                    // Server errors and transport failures both call showCommentsFailed before
                    // showError, so the view hears about the failed load as well as getting the
                    // message.
                    view.showCommentsFailed();
                    view.showError(new ApiException(commentVo.status, commentVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.hideLoading();
                view.showCommentsFailed();
                throwable.printStackTrace();
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

    public void postComment(String token, Map<String, String> params) {
        ApiClient.getService().addReply(token, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseVo>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                view.hideLoading();
                if (baseVo.status == 0) {
                    // On status 0 a fixed success message is passed to showError, then
                    // showRefreshing is called.
                    view.showError("操作成功");
                    view.showRefreshing();
                } else if (baseVo.status == 101) {
                    view.showEmpty();
                } else {
                    view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.hideLoading();
                throwable.printStackTrace();
                // A failed post only reports the error; showRefreshing is not called.
                view.showError(new ApiException(throwable).getDescription());
            }
        });
    }

}
