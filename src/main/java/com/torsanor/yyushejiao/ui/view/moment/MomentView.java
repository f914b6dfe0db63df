/*
 * Status-only callbacks with no data method: error and success texts, plus loading, empty and
 * refreshing states.
 */
package com.torsanor.yyushejiao.ui.view.moment;

import com.torsanor.yyushejiao.ui.view.BaseView;

public interface MomentView extends BaseView {

    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRefreshing();
}
