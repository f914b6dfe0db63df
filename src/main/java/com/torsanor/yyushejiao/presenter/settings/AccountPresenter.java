/*
 * Sends the two account requests of a SettingsPageView: asking the server for an SMS code for a
 * mobile number, and submitting a password change. Each call shows loading on the calling thread,
 * runs its request on the IO scheduler, and handles the reply on the main thread. The indicator
 * therefore clears on success, on a server error and on a network failure alike. A successful
 * password change closes the screen by finishing the context as an Activity.
 */
package com.torsanor.yyushejiao.presenter.settings;

import android.app.Activity;
import android.content.Context;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.settings.SettingsPageView;
import com.torsanor.yyushejiao.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Presenter for account settings actions: sending an SMS code and changing the password. Both hide
 * loading first and then handle the response status.
 */
public class AccountPresenter extends BasePresenter<SettingsPageView> {

    public AccountPresenter(Context context, SettingsPageView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * Only the mobile number is sent to getMobileCode, with no token, and the countdown starts
     * only on status 0, so a rejected or failed request leaves it unstarted.
     */
    public void verifyCode(String mobile) {
        view.showLoading();
        ApiClient.getService().getMobileCode(mobile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.hideLoading();

                        // On status 0 the view starts its resend countdown and shows the verify_succeed
                        // string resource. Every other status, including 101, is reported as an
                        // error here.
                        if (baseVo.status == 0) {
                            view.startVerifyCodeTimer();
                            view.showMessage(R.string.verify_succeed);

                        } else {
                            view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The failure handler matches the success one: it hides loading first,
                        // prints the stack trace, then shows the ApiException description.
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * The params map goes unchanged to editPassword. Unlike the profile calls, no separate token
     * argument is sent.
     */
    public void changePassword(Map<String, String> params) {
        view.showLoading();
        ApiClient.getService().editPassword(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.hideLoading();
                        if (baseVo.status == 0) {
                            // On success a toast is shown and the screen closes by casting the
                            // context to Activity. This presenter must therefore be built with an
                            // Activity context, or the cast throws ClassCastException.
                            ToastUtils.show("修改成功");
                            ((Activity) context).finish();
                        } else if (baseVo.status == 101) {
                            // Unlike verifyCode, status 101 here shows the empty state instead of
                            // an error.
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
