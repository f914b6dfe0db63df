/*
 * Both requests follow the same pattern: show loading, call the API service on an IO thread,
 * observe on the main thread, and hide loading first in either consumer. A response with status 0
 * counts as success. Any other status becomes an ApiException built from the status and error
 * text, and a thrown error becomes an ApiException description; showError displays either one.
 */
package com.torsanor.yyushejiao.presenter.user;

import android.app.Activity;
import android.content.Context;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.user.RegisterVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.login.RegisterView;
import com.torsanor.yyushejiao.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Presenter for registration: the SMS code request and account creation.
 */
public class RegisterPresenter extends BasePresenter<RegisterView>{

    public RegisterPresenter(Context context, RegisterView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * 获取短信验证码
     * @param mobile 手机号
     */
    public void verifyCode(String mobile){
        // The mobile number is sent as given; no format check happens here before the request.
        view.showLoading();
        ApiClient.getService().getMobileCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.hideLoading();
                        // Status 0 means the code was sent. The view starts its resend countdown
                        // and shows verify_succeed.
                        if (baseVo.status == 0){
                            view.showEmpty();
                            view.showSnackbar(R.string.verify_succeed);
                        }else {
                            view.showError(new ApiException(baseVo.status,baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A request that fails outright ends here; loading is cleared before the
                        // error is shown.
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * 注册
     * @param params params
     */
    public void register(Map<String, String> params){
        // params is passed through unchanged, so the caller builds the full field map the register
        // endpoint expects.
        view.showLoading();
        ApiClient.getService().register(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterVo>() {
                    @Override
                    public void accept(@NonNull RegisterVo registerVo) throws Exception {
                        view.hideLoading();
                        // Any non-zero status keeps the user on the form and shows the server's
                        // error message.
                        if (registerVo.status != 0){
                            view.showError(new ApiException(registerVo.status, registerVo.error).getMessage());
                        }else {
                            // On success a register_succeed toast shows and the hosting activity
                            // finishes, so the context given to the constructor must be an
                            // Activity; no login follows automatically here.
                            ToastUtils.show(R.string.register_succeed);
                            ((Activity) context).finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Request failures clear loading and show ApiException's description
                        // rather than a status message.
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }
}
