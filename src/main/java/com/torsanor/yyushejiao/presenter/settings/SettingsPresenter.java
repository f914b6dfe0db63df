/*
 * Handles navigation only: each of its two methods starts one settings screen from the presenter's
 * context with a plain Intent carrying no extras. No request or view call is made.
 */
package com.torsanor.yyushejiao.presenter.settings;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.settings.ModifyPwdActivity;
import com.torsanor.yyushejiao.ui.activity.settings.SProfileActivity;
import com.torsanor.yyushejiao.ui.settings.SettingsBaseView;

public class SettingsPresenter extends BasePresenter<SettingsBaseView> {

    public SettingsPresenter(Context context, SettingsBaseView view) {
        super(context, view);
    }

    /**
     * Nothing is prepared here, so the open methods can be called right after construction.
     */
    @Override
    public void initialize() {

    }

    public void openProfile() {
        Intent intent = new Intent(context, SProfileActivity.class);
        context.startActivity(intent);
    }

    public void openChangePassword() {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

}
