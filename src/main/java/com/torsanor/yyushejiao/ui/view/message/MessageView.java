package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * Message screen; success and error messages are shown through separate callbacks.
 */
public interface MessageView extends BaseView {

    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
