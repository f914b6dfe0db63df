/*
 * Drives a MessageListView screen with the same sequence as ProfileEditPresenter: loading is
 * shown, the request runs on the IO scheduler, hideLoading is called on the main thread, and then
 * the status decides the next callback. uploadAvatar returns the server's upload data to the view
 * through showSuccess, while saveProfile posts the field map with the token and reports only a
 * text. No subscription is stored, so a request keeps running after the screen goes away.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.UploadVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.message.MessageListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Same upload and save flow as ProfileEditPresenter but bound to a MessageListView. saveProfile
 * here calls the service's addCompanyAuth, not addPersonAuth.
 */
public class ProfileSavePresenter extends BasePresenter<MessageListView> {

  public ProfileSavePresenter(Context context, MessageListView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }

  /**
   * The part is sent without a token; the caller builds it and chooses its form field name.
   */
  public void uploadAvatar(MultipartBody.Part part) {
    view.showLoading();
    ApiClient.getService()
        .uploadFile(part)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<UploadVo>() {
          @Override public void accept(@NonNull UploadVo uploadVo) throws Exception {
            view.hideLoading();
            // 0 reports success and hands the upload data to the view; 101 goes to showEmpty;
            // any other code shows the server error.
            if(uploadVo.status == 0){
              // Success is announced through showError with a fixed text, and then the upload data
              // goes to showSuccess for the view to use.
              view.showError("上传成功");
              view.showSuccess(uploadVo.getData());
            } else if(uploadVo.status == 101){
              view.showEmpty();
            } else{
              view.showError(new ApiException(uploadVo.status, uploadVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            view.hideLoading();
            throwable.printStackTrace();
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }

  public void saveProfile(String token, Map<String, String> map) {
    view.showLoading();
    // Uses the same status mapping as uploadAvatar, except that status 0 only shows a fixed text
    // and hands no data back.
    ApiClient.getService().addCompanyAuth(token, map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseVo>() {
          @Override public void accept(@NonNull BaseVo baseVo) throws Exception {
            view.hideLoading();
            if(baseVo.status == 0){
              view.showError("保存成功");
            } else if(baseVo.status == 101){
              view.showEmpty();
            } else{
              view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            // hideLoading runs before the error text, as it does on the success path.
            view.hideLoading();
            throwable.printStackTrace();
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }
}
