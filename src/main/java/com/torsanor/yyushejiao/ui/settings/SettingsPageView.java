package com.torsanor.yyushejiao.ui.settings;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * showMessage takes a string resource; the code timer is started apart from loading.
 */
public interface SettingsPageView extends BaseView {
    void showMessage(int resId);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void startVerifyCodeTimer();
}
