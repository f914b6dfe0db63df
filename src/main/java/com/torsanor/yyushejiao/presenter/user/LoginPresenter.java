/*
 * Drives login in two stages: a token login against the app's REST service, then a login to the
 * Tencent IM SDK with the identifier and signature that response returns. login runs the request
 * on an IO thread and handles the result on the main thread. It saves the credentials through
 * SpUtils and the UserInfo singleton and builds the IM user config before calling loginIm.
 * loginIm's success path registers the vendor push channel, optionally opens the home screen and
 * finishes the hosting activity, so the context passed in must be an Activity.
 */
package com.torsanor.yyushejiao.presenter.user;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.huawei.android.pushagent.PushManager;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.chat.UserInfo;
import com.torsanor.yyushejiao.model.user.LoginDtlVo;
import com.torsanor.yyushejiao.model.user.LoginVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.activity.settings.ModifyPwdActivity;
import com.torsanor.yyushejiao.ui.activity.user.RegisterActivity;
import com.torsanor.yyushejiao.ui.view.login.LoginView;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.open.utils.Global;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    private static final String TAG = "a";

    public LoginPresenter(Context context, LoginView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    public void openRegister(){
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public void openModifyPwd(){
        context.startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    /**
     * 登录
     */
    public void login(Map<String, String> params, final boolean canGoHome){
        // Loading is shown here and hidden as the first step of both the success and error
        // consumers, so every outcome clears it.
        view.showLoading();
        ApiClient.getService().loginByToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginVo>() {
                    @Override
                    public void accept(@NonNull LoginVo loginVo) throws Exception {
                        view.hideLoading();
                        // Only status 0 continues to IM login; any other status shows the server's
                        // error through ApiException and leaves the user on this screen.
                        if (loginVo.status == 0){
                            // The app token, IM identifier, IM signature and user id are stored
                            // before the IM login starts, so they persist even if loginIm fails.
                            SpUtils.put(context, "App-Token", loginVo.getData().getTokenId());
                            SpUtils.put(context, "identifier", loginVo.getData().getIdentifier());
                            SpUtils.put(context, "userSig", loginVo.getData().getUserSig());
                            SpUtils.put(context,"id", loginVo.getData().getId());

                            //im login
                            UserInfo.getInstance().setId(loginVo.getData().getIdentifier());
                            UserInfo.getInstance().setUserSig(loginVo.getData().getUserSig());

                            // The listeners for forced offline, signature expiry and connection
                            // changes only log or do nothing.
                            TIMUserConfig userConfig = new TIMUserConfig();
                            userConfig.setUserStatusListener(new TIMUserStatusListener() {
                                        @Override
                                        public void onForceOffline() {
                                            Log.d(TAG, "receive force offline message");
                                        }
                                        @Override
                                        public void onUserSigExpired() {
                                        }
                                    })
                                    .setConnectionListener(new TIMConnListener() {
                                        @Override
                                        public void onConnected() {
                                            Log.i(TAG, "onConnected");
                                        }

                                        @Override
                                        public void onDisconnected(int code, String desc) {
                                            Log.i(TAG, "onDisconnected");
                                        }

                                        @Override
                                        public void onWifiNeedAuth(String name) {
                                            Log.i(TAG, "onWifiNeedAuth");
                                        }
                                    });

                            RefreshEvent.getInstance().init(userConfig);
                            // The friendship, group and message event singletons each take the
                            // config and return it for the next step; the finished config is
                            // handed to TIMManager before loginIm runs.
                            userConfig = FriendshipEvent.getInstance().init(userConfig);
                            userConfig = GroupEvent.getInstance().init(userConfig);
                            userConfig = MessageEvent.getInstance().init(userConfig);
                            //基础配置
                            TIMManager.getInstance().setUserConfig(userConfig);

                            loginIm(loginVo.getData(), canGoHome);
                        }else {
                            view.showError(new ApiException(loginVo.status,loginVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideLoading();
                        throwable.printStackTrace();
                        // Failures of the request itself arrive here instead of the success
                        // consumer; ApiException turns the throwable into a description the user
                        // can read.
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    private void loginIm(LoginDtlVo loginDtlVo, final boolean canGoHome){
        // An IM login failure only shows a toast with its code and description; the activity stays
        // open and the stored credentials remain.
        LoginBusiness.loginIm(loginDtlVo.getIdentifier(), loginDtlVo.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(code + "登录失败：" + desc);
            }

            @Override
            public void onSuccess() {

                ToastUtils.show(R.string.login_succeed);

                //上传第三方推送的token
                String brand = Build.MANUFACTURER;
                //小米token
                if (brand.equals("Xiaomi") && isMainProcess()){
                    MiPushClient.registerPush(context.getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                }else if (brand.equals("HUAWEI")){/*华为通道*/
                    PushManager.requestToken(context.getApplicationContext());
                }
                // With canGoHome false no new screen opens, but the activity still finishes and
                // returns the user to whatever started it.
                if (canGoHome) {
                    context.startActivity(new Intent(context, HomeActivity.class));
                }
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Returns true only if a running process has this process's pid and its name equals the
     * package name from Global, meaning this code runs in the app's default process.
     */
    private boolean isMainProcess() {//判断是否是主进程
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = Global.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
