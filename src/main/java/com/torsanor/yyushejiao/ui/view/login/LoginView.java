/*
 * Login screen callbacks: an error text and loading show and hide.
 */
package com.torsanor.yyushejiao.ui.view.login;

import com.torsanor.yyushejiao.ui.view.BaseView;

public interface LoginView extends BaseView {
    void showError(String msg);

    void showLoading();

    void hideLoading();
}
