/*
 * Submits a map of fields with a token through addAdvice and closes the current screen on success.
 * The request runs on the IO scheduler with loading shown, and on every outcome the loading
 * indicator is hidden on the main thread before a toast, showEmpty or an error text.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.app.Activity;
import android.content.Context;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.message.MessageChatView;
import com.torsanor.yyushejiao.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SubmitPresenter extends BasePresenter<MessageChatView> {
  public SubmitPresenter(Context context, MessageChatView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }

  public void submitEdit(String token, Map<String, String> params){
    view.showLoading();
    ApiClient.getService().addAdvice(token, params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseVo>() {
          @Override public void accept(@NonNull BaseVo baseVo) throws Exception {
            view.hideLoading();
            if(baseVo.status == 0){
              // Success uses a global toast instead of the view and then finishes the host. The
              // presenter's context must be an Activity, or the cast throws ClassCastException.
              ToastUtils.show("提交成功");
              ((Activity)context).finish();
            } else if(baseVo.status == 101){
              // Status 101 leaves the screen open and only calls showEmpty.
              view.showEmpty();
            } else{
              view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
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
}
