/*
 * Serves the about-me moments screen: loadAboutMe fetches the moments that concern the user,
 * deleteReply removes one reply, and openDetail opens MomentDtlActivity. Both network calls run on
 * the IO scheduler and deliver to the main thread, where AboutMeView is updated according to the
 * response status: 0 for success, 101 for its own branch, and anything else shown as an
 * ApiException message.
 */
package com.torsanor.yyushejiao.presenter.moment;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.moment.about.AboutMeVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.moment.MomentDtlActivity;
import com.torsanor.yyushejiao.ui.view.moment.AboutMeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Title: 关于我
 */

public class MomentPresenter extends BasePresenter<AboutMeView> {

    public MomentPresenter(Context context, AboutMeView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * 跳转朋友圈详情
     */
    public void openDetail(String id) {
        Intent mIntent = new Intent(context, MomentDtlActivity.class);
        mIntent.putExtra("id",id);
        // The "shelf" extra is always false from this screen, sent alongside the moment id under
        // "id".
        mIntent.putExtra("shelf",false);
        context.startActivity(mIntent);
    }

    /**
     * 关于我的朋友圈
     */
    public void loadAboutMe(String token, Map<String,String> paramMap) {
        // The callbacks below run on the main thread, so the AboutMeView methods they call are
        // invoked from the UI thread.
        ApiClient.getService().queryWithMeOption(token, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutMeVo>() {
                    @Override
                    public void accept(@NonNull AboutMeVo aboutMeVo) throws Exception {
                        view.showLoading();
                        // Status 0 shows the list only when data is non-null and its list has at
                        // least one entry; an empty page leaves the current view content as it is.
                        if (aboutMeVo.status == 0) {

                            if (aboutMeVo.getData() != null &&aboutMeVo.getData().getList() != null && aboutMeVo.getData().getList().size() > 0) {
                                view.showAboutMeList(aboutMeVo.getData().getList());
                            }
                        } else if (aboutMeVo.status == 101) {
                            view.hideLoading();
                        } else {
                            // Other statuses, such as 500, show the message of an ApiException
                            // built from the status and the server's error text.
                            view.showError(new ApiException(aboutMeVo.status, aboutMeVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showLoading();
                        throwable.printStackTrace();
                        // A request failure, for example no connection, never reaches the status
                        // branches; ApiException turns the throwable into a description for the
                        // view.
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * 删除回复
     */
    public void deleteReply(String token,String replyId){
        // The replyId is sent as given. Nothing in this method removes the deleted item from the
        // list shown on screen.
        ApiClient.getService().removeReply(token, replyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.showLoading();
                        // Status 0 shows the 删除成功 text through view.showError.
                        if (baseVo.status == 0) {
                            view.showError("删除成功");
                        } else if (baseVo.status == 101) {
                            view.hideLoading();
                        } else {
                            view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

}
