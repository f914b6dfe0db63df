/*
 * Backs a SettingsView screen with two kinds of methods: some only start other activities from the
 * presenter's context, and the rest make token-based REST calls for the profile, the about-me
 * count, the account and two submissions. Each call runs on the IO scheduler, returns to the main
 * thread and maps the response status the same way: 0 hands data to the view, 101 calls
 * showLoading, and any other code shows the server error through ApiException. No call shows a
 * loading indicator before its request, and no subscription is kept, so requests cannot be
 * cancelled here.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.moment.about.count.AboutMeCountVo;
import com.torsanor.yyushejiao.model.settings.ProfileVo;
import com.torsanor.yyushejiao.model.user.account.AccountVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.auction.AuctionActivity;
import com.torsanor.yyushejiao.ui.activity.mine.AuthActivity;
import com.torsanor.yyushejiao.ui.activity.mine.EnterpriseAuthActivity;
import com.torsanor.yyushejiao.ui.activity.mine.FeedBackActivity;
import com.torsanor.yyushejiao.ui.activity.mine.MessageActivity;
import com.torsanor.yyushejiao.ui.activity.mine.WithdrawActivity;
import com.torsanor.yyushejiao.ui.activity.moment.AboutMeActivity;
import com.torsanor.yyushejiao.ui.activity.moment.MineMomentActivity;
import com.torsanor.yyushejiao.ui.activity.order.OrderActivity;
import com.torsanor.yyushejiao.ui.activity.settings.SettingsActivity;
import com.torsanor.yyushejiao.ui.view.message.SettingsView;
import com.torsanor.yyushejiao.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MinePresenter extends BasePresenter<SettingsView> {
  public MinePresenter(Context context, SettingsView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }

  /**
   * Each of the open methods below starts one activity with no extras and passes nothing back to
   * the view.
   */
  public void openSettings(){
    context.startActivity(new Intent(context, SettingsActivity.class));
  }

  public void openWithdraw(){
    context.startActivity(new Intent(context, WithdrawActivity.class));
  }

  public void openAboutMe(){
    context.startActivity(new Intent(context, AboutMeActivity.class));
  }



  public void openOrders(){
    context.startActivity(new Intent(context, OrderActivity.class));
  }

  public void openFeedback(){
    context.startActivity(new Intent(context, FeedBackActivity.class));
  }

  public void openMessages(){
    context.startActivity(new Intent(context, MessageActivity.class));
  }

  public void openMineMoments(){
    context.startActivity(new Intent(context, MineMomentActivity.class));
  }

  public void openAuction(){
    context.startActivity(new Intent(context, AuctionActivity.class));
  }

  /**
   * Both auth screens receive the auth status under the extra key "id", and the target activities must
   * read that same key.
   */
  public void openEnterpriseAuth(String authStatus){
    Intent intent = new Intent(context, EnterpriseAuthActivity.class);
    intent.putExtra("id", authStatus);
    context.startActivity(intent);
  }

  public void openAuth(String authStatus){
    Intent intent = new Intent(context, AuthActivity.class);
    intent.putExtra("id", authStatus);
    // Both auth methods pass the status string through unchanged, so a null authStatus is put into
    // the intent as a null extra.
    context.startActivity(intent);
  }

  /*获取用户资料*/
  public void loadProfile(String token){
    // The caller supplies the token on each call; no stored token is read here.
    ApiClient.getService()
        .getUserInfo(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ProfileVo>() {
          @Override public void accept(@NonNull ProfileVo profileVo) throws Exception {
            // A status 0 response with null data is ignored, so the view gets no callback at all
            // in that case.
            if(profileVo.status == 0){
              if(profileVo.getData() != null){
                view.showProfile(profileVo.getData());
              }
            } else if(profileVo.status == 101){
              view.showLoading();
            } else{
              // Server-side failures use ApiException.getMessage, built from the status and error,
              // while stream failures below use getDescription, built from the Throwable.
              view.showError(new ApiException(profileVo.status, profileVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            // The stack trace is printed and the failure is still reported to the view, so no
            // error is dropped silently.
            throwable.printStackTrace();
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }

  /*获取关于我模块的数量*/
  public void loadAboutMeCount(String token){
    // Follows the same flow as loadProfile, but only the count taken from the data reaches the
    // view, through showSuccess.
    ApiClient.getService()
        .getWithMeOptionCount(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<AboutMeCountVo>() {
          @Override public void accept(@NonNull AboutMeCountVo aboutMeCountVo) throws Exception {
            if(aboutMeCountVo.status == 0){
              if(aboutMeCountVo.getData() != null){
                view.showSuccess(aboutMeCountVo.getData().getCount());
              }
            } else if(aboutMeCountVo.status == 101){
              view.showLoading();
            } else{
              view.showError(new ApiException(aboutMeCountVo.status, aboutMeCountVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }

  /*提交文字数据请求*/
  public void submitText(String token, String content){
    // Success shows the submit_succeed string and then calls hideLoading (account reload), in that order.
    // submitFormData follows the same pattern.
    ApiClient.getService()
        .addExchange(token, content)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseVo>() {
          // The BaseVo carries no data, so only its status decides the outcome.
          @Override public void accept(@NonNull BaseVo baseVo) throws Exception {
            if(baseVo.status == 0){
              // showMessage receives the resource id itself, and looking up the text is left to
              // the view.
              view.showMessage(R.string.submit_succeed);
              view.hideLoading();
            } else if(baseVo.status == 101){
              view.showLoading();
            } else{
              view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }

  /*提交表单数据请求*/
  public void submitFormData(String token, Map<String, String> params){
    // Params go to sellFishCoin as given; no field is checked or filled in here.
    ApiClient.getService()
        .sellFishCoin(token, params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseVo>() {
          // Status handling here matches submitText exactly, including status 101 going to
          // showLoading.
          @Override public void accept(@NonNull BaseVo baseVo) throws Exception {
            if(baseVo.status == 0){
              view.showMessage(R.string.submit_succeed);
              view.hideLoading();
            } else if(baseVo.status == 101){
              view.showLoading();
            } else{
              view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }

  /*加载个人账户*/
  public void loadAccount(String token){
    // Status 0 with data passes the account object to showAccount; null data produces no callback.
    ApiClient.getService()
        .getUserAccount(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<AccountVo>() {
          @Override public void accept(@NonNull AccountVo accountVo) throws Exception {
            if(accountVo.status == 0){
              if(accountVo.getData() != null){
                view.showAccount(accountVo.getData());
              }
            } else if(accountVo.status == 101){
              // Only this load clears the stored App-Token before reporting an invalid token. The
              // other requests just call showLoading.
              SpUtils.put(context, "App-Token", "");
              view.showLoading();
            } else{
              view.showError(new ApiException(accountVo.status, accountVo.error).getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            // Stream failures leave the stored App-Token unchanged, and only a 101 response clears
            // it.
            view.showError(new ApiException(throwable).getDescription());
          }
        });
  }

}
