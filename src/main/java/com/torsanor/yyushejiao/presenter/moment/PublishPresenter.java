/*
 * Publishes a new moment and uploads its attachments for MomentView. upload sends one multipart
 * file and returns its data through showSuccess, and publish sends the token and parameter map to
 * releaseMessage. On a successful publish the presenter shows a toast, sets a "refresh" flag
 * through SpUtils and finishes the hosting activity, so the context given at construction must be
 * an Activity. Both requests run on the IO scheduler with callbacks on the main thread.
 */
package com.torsanor.yyushejiao.presenter.moment;

import android.app.Activity;
import android.content.Context;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.UploadVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.moment.MomentView;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Title: 发布
 */
public class PublishPresenter extends BasePresenter<MomentView> {

    public PublishPresenter(Context context, MomentView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * 发布
     */
    public void publish(String token, Map<String,String> paramMap){
        view.showLoading();

        ApiClient.getService().releaseMessage(token, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.showEmpty();
                        // Status 0 is the only path that closes the screen; 101 and errors keep
                        // the user on it.
                        if (baseVo.status == 0) {
                            ToastUtils.show("发布成功");
                            // The flag is written before finish() so it is already stored when the
                            // activity closes; the cast on the next line throws ClassCastException
                            // if context is not an Activity.
                            SpUtils.put(context, "refresh", true);
                            ((Activity) context).finish();
                        } else if (baseVo.status == 101) {
                            view.showRefreshing();
                        } else {
                            // Other statuses show the ApiException message built from the status
                            // and the server's error text.
                            view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showEmpty();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }


    /**
     * 上传
     */
    public void upload(MultipartBody.Part part){
        view.hideLoading();

        // No token is sent with the upload; only the multipart part goes to uploadFile.
        ApiClient.getService().uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadVo>() {
                    @Override
                    public void accept(@NonNull UploadVo uploadVo) throws Exception {
                        view.showEmpty();
                        if (uploadVo.status == 0) {
                            view.showError("上传成功");
                            // The success text is shown first, then the returned data is handed to
                            // showSuccess.
                            view.showSuccess(uploadVo.getData());
                        } else if (uploadVo.status == 101) {
                            view.showRefreshing();
                        } else {
                            view.showError(new ApiException(uploadVo.status, uploadVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showEmpty();
                        throwable.printStackTrace();
                        // Failures skip the status checks and show the ApiException description.
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

}
