package com.torsanor.yyushejiao.ui.view.login;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * showSnackbar shows a message by its string resource.
 */
public interface RegisterView extends BaseView {
    void showSnackbar(int message);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
