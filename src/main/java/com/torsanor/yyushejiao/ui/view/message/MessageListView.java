package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * Message list screen; success and error messages use separate callbacks.
 */
public interface MessageListView extends BaseView {
    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
