/*
 * Connects an AuthBaseView to the base presenter with a context; initialize is empty, so the class
 * adds nothing beyond the base class.
 */
package com.torsanor.yyushejiao.presenter.user;

import android.content.Context;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.login.AuthBaseView;

public class UserPresenter extends BasePresenter<AuthBaseView> {

    public UserPresenter(Context context, AuthBaseView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }
}
