/*
 * Runs once per process before any activity. It stores the application context and the server
 * address in statics, and gives ImagePicker a Glide-backed loader so grid cells can draw.
 */
package com.torsanor.yyushejiao;

import android.app.Application;
import android.content.Context;

import com.torsanor.imagepicker.ImagePicker;
import com.torsanor.yyushejiao.utils.img.GlideImageLoader;

/**
 * 应用入口：保存全局Context，服务器地址取自设置 server_url，给图片选择器装上 Glide 加载
 */
public class FisherApplication extends Application {
    public static String serverUrl;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        serverUrl = getString(R.string.server_url);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    public static Context getContext() {
        return context;
    }
}
