package com.torsanor.yyushejiao;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：保存全局Context，服务器地址取自设置 server_url
 */
public class FisherApplication extends Application {
    public static String serverUrl;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        serverUrl = getString(R.string.server_url);
    }

    public static Context getContext() {
        return context;
    }
}
