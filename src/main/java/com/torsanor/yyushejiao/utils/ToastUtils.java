/*
 * Shows short toasts through the application context, so callers need no Activity, only a thread
 * with a Looper such as the main one.
 */
package com.torsanor.yyushejiao.utils;

import android.widget.Toast;

import com.torsanor.yyushejiao.FisherApplication;

/**
 * 全局Toast
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(FisherApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(FisherApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
