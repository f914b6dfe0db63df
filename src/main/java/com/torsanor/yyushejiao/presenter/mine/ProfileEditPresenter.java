/*
 * Handles a profile screen with a MessageView: uploadAvatar sends one multipart file part, and
 * saveProfile posts the edited fields with a token. Each call shows the loading indicator first,
 * runs on the IO scheduler, and calls hideLoading on the main thread before any other view
 * callback, whatever the outcome. Both map status 0 to success, 101 to showEmpty and any other
 * code to the server's error text.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.UploadVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.message.MessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

public class ProfileEditPresenter extends BasePresenter<MessageView> {
  public ProfileEditPresenter(Context context, MessageView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }

  /**
   * Takes a prepared MultipartBody.Part; the caller builds the part from the file, and no token is
   * sent with the upload.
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
            // Status 0 is success, 101 goes to showEmpty, and any other status shows the
            // server's error text through ApiException.
            if(uploadVo.status == 0){
              // The success text goes through showError, the only text callback used in this
              // class, before showSuccess receives the upload data.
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

  /**
   * Sends the profile fields through addPersonAuth with the map as given. On success only a message
   * is shown; the view gets no further callback.
   */
  public void saveProfile(String token, Map<String, String> map) {
    // The token travels as a separate argument from the field map.
    view.showLoading();
    ApiClient.getService().addPersonAuth(token, map)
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
            view.hideLoading();
            throwable.printStackTrace();
            // Stream failures also clear the indicator first, so a failed request does not leave
            // it showing.
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }
}
