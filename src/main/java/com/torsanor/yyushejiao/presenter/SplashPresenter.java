/*
 * Sends the splash screen on to either the home screen or login, and finishes the splash activity
 * in both cases so it does not stay on the back stack.
 */
package com.torsanor.yyushejiao.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.ui.view.LoadableView;

/**
 * SplashPresenter
 */
public class SplashPresenter extends BasePresenter<LoadableView> {

    public SplashPresenter(Context context, LoadableView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    public void openHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // The context must be an Activity, because the next step casts it to call finish().
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        // Adds a boolean "boot" extra, which the base openLogin does not set.
        intent.putExtra("boot",true);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
