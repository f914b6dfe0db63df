/*
 * Drives the account screen: loadAccount fetches the account for a token and submitWithdraw posts
 * a withdrawal, each running its request on the RxJava IO scheduler and delivering results on the
 * Android main thread to the shared AccountView. Both requests follow the same order: show
 * loading, call the service, hide loading in whichever callback fires, then branch on the response
 * status. Status 0 is success, 101 goes to view.showEmpty(), and any other status becomes an error
 * message built by ApiException. openWithdrawHistory only starts WithdrawHisActivity from the
 * presenter's context.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.user.account.AccountVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.mine.WithdrawHisActivity;
import com.torsanor.yyushejiao.ui.view.message.AccountView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Title: 账户
 */
public class AccountPresenter extends BasePresenter<AccountView> {

    public AccountPresenter(Context context, AccountView view) {
        super(context, view);
    }

    /**
     * Left empty; the presenter keeps no state of its own to prepare, so calling it has no effect.
     */
    @Override
    public void initialize() {

    }

    /**
     * 跳转提现记录
     */
    public void openWithdrawHistory() {
        context.startActivity(new Intent(context, WithdrawHisActivity.class));
    }


    /**
     * 账户详情
     */
    public void loadAccount(String token) {
        // Loading is shown before subscribing, and both callbacks below hide it, so the indicator
        // is cleared whether the request succeeds or fails.
        view.showLoading();

        ApiClient.getService().getUserAccount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountVo>() {
                    @Override
                    public void accept(@NonNull AccountVo accountVo) throws Exception {
                        view.hideLoading();
                        // Status 0 with null data hides loading and shows nothing; only non-null
                        // data reaches showAccountDetail.
                        if (accountVo.status == 0) {
                            if (accountVo.getData() != null) {
                                view.showAccountDetail(accountVo.getData());
                            }
                        } else if (accountVo.status == 101) {
                            view.showEmpty();
                        } else {
                            // Any status other than 0 or 101, say 3, is turned into
                            // ApiException(status, error) and its message is shown.
                            view.showError(new ApiException(accountVo.status, accountVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideLoading();
                        throwable.printStackTrace();
                        // Failures of the request itself land here instead of in the status
                        // branch; the throwable is printed and ApiException converts it into a
                        // displayable description.
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * 提现
     */
    public void submitWithdraw(String token,Map<String, String> paramMap){
        // Same flow as loadAccount, but paramMap is passed to transferAmount as given and the
        // reply is checked only for its status, not for data.
        view.showLoading();

        ApiClient.getService().transferAmount(token,paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.hideLoading();
                        if (baseVo.status == 0) {
                            // Success is reported by passing the submitted text to view.showError,
                            // the same message call used for failures.
                            view.showError("提交成功");
                        } else if (baseVo.status == 101) {
                            view.showEmpty();
                        } else {
                            view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

}
