/*
 * Decides at startup whether to open the login screen or to log into the Tencent IM SDK and go
 * home. When promptLogin runs, it loads the stored App-Token, identifier and userSig, then asks
 * for six runtime permissions as one combined request whose answer calls initIm. initIm starts the
 * SDK. When a token is stored, it installs a user config with status, connection and event
 * listeners before calling loginIm, whose callback either clears the token and opens login or
 * registers vendor push and opens home. navToHome is a second path: it logs in with the UserInfo
 * singleton's id and signature and passes this activity as the callback, so the outcome arrives in
 * onError or onSuccess.
 */
package com.torsanor.yyushejiao.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.android.pushagent.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.chat.UserInfo;
import com.torsanor.yyushejiao.presenter.SplashPresenter;
import com.torsanor.yyushejiao.ui.view.LoadableView;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.ToastUtils;
import com.torsanor.yyushejiao.utils.im.ImHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.viewfeatures.SplashView;
import com.tencent.qcloud.ui.NotifyDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class WelcomeActivity extends BaseActivity<SplashPresenter>
        implements LoadableView, TIMCallBack, SplashView {

    /**
     * Stored App-Token. An empty value sends initIm straight to login, and a failed IM login
     * blanks it both here and in SharedPreferences.
     */
    private String appToken;
    /**
     * Identifier and signature read in promptLogin and handed to LoginBusiness.loginIm. The
     * navToHome path ignores them and reads UserInfo instead.
     */
    private String userId;
    private String userSig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        presenter = new SplashPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        // Missing keys default to empty strings, so a first launch has an empty token and initIm
        // will open login.
        appToken = SpUtils.get(this, "App-Token", "");
        userId = SpUtils.get(this, "identifier", "");
        userSig = SpUtils.get(this, "userSig", "");

        // Credentials are read before the permission request because initIm, run from its
        // callback, relies on appToken.
        requestPermissions();
    }

    // Asks again for every permission that was denied and may still be asked for
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);

        // requestEachCombined emits one Permission summarising all six, so accept runs once per
        // request. It is granted only when every permission is granted; otherwise it is flagged
        // for rationale if any denied one may still be asked.
        rxPermission
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Log.d(tag, permission.name + " is granted.");
                            initIm();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Log.d(tag, permission.name + " is denied. More info should be provided.");
                            // Re-requesting starts a new combined request, so this repeats while
                            // the result keeps coming back as denied but still askable.
                            requestPermissions();
                        } else {
                            // Denied for good: asking again would be refused at once, so go on without it.
                            Log.d(tag, permission.name + " is denied.");
                            initIm();
                        }
                    }
                });
    }

    private void initIm() {
        // The log level comes from the loglvl preference, defaulting to the integer level of
        // TIMLogLevel.OFF. InitBusiness.start runs on both branches, before the token is checked.
        int loglvl = SpUtils.get(this, "loglvl", TIMLogLevel.OFF.getIntLevel());
        InitBusiness.start(this.getApplicationContext(), loglvl);
        if (TextUtils.isEmpty(appToken)) {
            presenter.openLogin();
        } else {
            // 初始化SDK基本配置
            TIMUserConfig userConfig = new TIMUserConfig();
            // Here a forced offline is only logged and signature expiry does nothing. The config
            // built in navToHome instead opens login or shows a dialog.
            userConfig.setUserStatusListener(new TIMUserStatusListener() {
                        @Override
                        public void onForceOffline() {
                            Log.d(tag, "receive force offline message");
                        }

                        @Override
                        public void onUserSigExpired() {
                            //用户签名过期了，需要刷新userSig重新登录IMSDK，或者踢用户下线
                        }
                    })
                    .setConnectionListener(new TIMConnListener() {
                        @Override
                        public void onConnected() {
                            Log.i(tag, "onConnected");
                        }

                        @Override
                        public void onDisconnected(int code, String desc) {
                            Log.i(tag, "onDisconnected");
                        }

                        @Override
                        public void onWifiNeedAuth(String name) {
                            Log.i(tag, "onWifiNeedAuth");
                        }
                    });
            // Each event singleton adds its listeners to the config. The return value of
            // RefreshEvent.init is not kept, while the other three replace userConfig with what
            // they return.
            RefreshEvent.getInstance().init(userConfig);
            userConfig = FriendshipEvent.getInstance().init(userConfig);
            userConfig = GroupEvent.getInstance().init(userConfig);
            userConfig = MessageEvent.getInstance().init(userConfig);
            // The config is set on TIMManager before loginIm so the listeners above are in place
            // when the login starts.
            TIMManager.getInstance().setUserConfig(userConfig);
            loginIm();
        }
    }

    /**
     * Logs in with the identifier and signature read from SharedPreferences. On failure the stored
     * App-Token is blanked so the next launch goes to login, and login opens now.
     */
    private void loginIm() {
        LoginBusiness.loginIm(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // 登录IM失败
                ToastUtils.show(code + "登录失败：" + desc);
                appToken = "";
                SpUtils.put(WelcomeActivity.this, "App-Token", appToken);
                presenter.openLogin();
            }

            @Override
            public void onSuccess() {
                // 请求厂商推送Token
                String deviceMan = android.os.Build.MANUFACTURER;
                // MANUFACTURER is compared case-sensitively with exact strings. Xiaomi push is
                // registered only from the main process, while Huawei has no process check. This
                // path skips the ImHelper.init and Meizu steps that onSuccess below performs.
                if (deviceMan.equals("Xiaomi") && isMainProcess()) {
                    com.xiaomi.mipush.sdk.MiPushClient.registerPush(WelcomeActivity.this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                } else if (deviceMan.equals("HUAWEI")) {
                    PushManager.requestToken(getApplicationContext());
                }
                // 登录IM成功
                presenter.openHome();
            }
        });
    }

    /**
     * TIMCallBack failure for the navToHome login. Code 6200 shows the login_error_timeout text
     * and opens login. Code 6208 shows a dialog whose button calls navToHome, which builds a fresh
     * config and logs in again. Any other code shows login_error and opens login.
     */
    @Override
    public void onError(int code, String desc) {
        Log.e(tag, "login error : " + "code " + code + " " + desc);
        switch (code) {
            case 6200:
                Toast.makeText(this, getString(R.string.login_error_timeout), Toast.LENGTH_SHORT).show();
                navToLogin();
                break;
            case 6208:
                new NotifyDialog().show(getString(R.string.kick_logout), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        navToHome();
                    }
                });
                break;
            default:
                Toast.makeText(this, getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                navToLogin();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // Runs ImHelper.init, touches the MessageEvent singleton, requests vendor push tokens and
        // then opens home. Meizu is detected with MzSystemUtils rather than MANUFACTURER and is
        // checked on its own, after the Xiaomi and Huawei branches.
        ImHelper.init();
        //初始化消息监听
        MessageEvent.getInstance();
        //请求厂商推送Token
        String deviceMan = android.os.Build.MANUFACTURER;
        if (deviceMan.equals("Xiaomi") && isMainProcess()) {
            //向小米PUSH平台申请离线推送TOKEN
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (deviceMan.equals("HUAWEI")) {
            //向华为PUSH平台申请离线推送Token
            PushManager.requestToken(this);
        }

        if (MzSystemUtils.isBrandMeizu(getApplicationContext())) {
            com.meizu.cloud.pushsdk.PushManager.register(this,"YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
        Log.d(tag, "imsdk env " + TIMManager.getInstance().getEnv());
        presenter.openHome();
    }

    @Override
    public void navToHome() {
        // 初始化SDK基本配置
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        Log.d(tag, "receive force offline message");
                        presenter.openLogin();
                    }

                    @Override
                    public void onUserSigExpired() {
                        //用户签名过期了，需要刷新userSig重新登录IMSDK，或者踢用户下线
                        new NotifyDialog().show(getString(R.string.tls_expire), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Log.i(tag, "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        Log.i(tag, "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Log.i(tag, "onWifiNeedAuth");
                    }
                });
        RefreshEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);

        // Credentials come from the UserInfo singleton, not the stored userId and userSig fields.
        // Passing this routes the result to onError and onSuccess above.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }

    @Override
    public void navToLogin() {
        presenter.openLogin();
    }

    @Override
    public boolean isUserLogin() {
        // Only a null id counts as logged out; an empty id still returns true.
        return UserInfo.getInstance().getId() != null;
    }

    // True when running in the app's main process
    private boolean isMainProcess() {
        // Looks for a running process whose pid equals this one and whose name is exactly the
        // package name. Any other process name, such as one with a suffix after the package, fails
        // the check and returns false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
