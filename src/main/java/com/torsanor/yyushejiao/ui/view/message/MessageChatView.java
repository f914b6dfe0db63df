package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * Feedback screen; only status callbacks, with no data delivery method.
 */
public interface MessageChatView extends BaseView {
    void showError(String msg);
    void showLoading();
    void hideLoading();
    void showEmpty();
}
