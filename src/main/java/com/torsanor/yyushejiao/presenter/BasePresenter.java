/*
 * Holds the context and view that subclasses use and leaves initialize() to them; shared helpers
 * start the login screen or ask the view to prompt for login.
 */
package com.torsanor.yyushejiao.presenter;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * BasePresenter
 *
 */
public abstract class BasePresenter<T extends BaseView> {
    protected Context context;
    protected T view;

    public BasePresenter(Context context, T view) {
        this.context = context;
        this.view = view;
    }

    public abstract void initialize();

    public void refreshView() {
        view.promptLogin();
    }

    /**
     * SplashPresenter overrides this to add a flag and to finish the current screen.
     */
    public void openLogin(){
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
