/*
 * Loads one message's detail from the app's REST service with RxJava, running the call on the IO
 * scheduler and delivering results on the main thread to a MessageDetailView. The view gets
 * showLoading first, and on every outcome hideLoading comes before any other callback.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;

import com.torsanor.yyushejiao.model.message.dtl.MsgDtlVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.message.MessageDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView> {
  public MessageDetailPresenter(Context context, MessageDetailView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }

  public void loadMessageDetail(String token, String messageId){
    view.showLoading();
    ApiClient.getService()
        .queryAdvice(token, messageId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<MsgDtlVo>() {
          @Override public void accept(@NonNull MsgDtlVo msgDtlVo) throws Exception {
            view.hideLoading();
            // Status 0 with data shows the detail, and status 0 with null data shows nothing
            // further. Status 101 goes to showEmpty, and any other code shows the server's error
            // text.
            if(msgDtlVo.status == 0){
              if(msgDtlVo.getData() != null) view.showMessageDetail(msgDtlVo.getData());
            } else if(msgDtlVo.status == 101){
              view.showEmpty();
            } else{
              view.showError(new ApiException(msgDtlVo.status, msgDtlVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            view.hideLoading();
            throwable.printStackTrace();
            // Any failure of the request stream ends here and is turned into text by ApiException.
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }
}
