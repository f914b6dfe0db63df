package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * User auth screen; showSuccess takes an uploaded ID card image's URL, apart from showError.
 */
public interface MessageView extends BaseView {

    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
