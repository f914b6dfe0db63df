package com.torsanor.yyushejiao.ui.settings;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * setSelectedTab takes a tab index; refreshing is separate from loading.
 */
public interface SettingsPageView extends BaseView {
    void setSelectedTab(int activeTab);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRefreshing();
}
