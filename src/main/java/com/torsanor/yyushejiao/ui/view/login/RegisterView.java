package com.torsanor.yyushejiao.ui.view.login;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * setStep takes the current registration step number.
 */
public interface RegisterView extends BaseView {
    void setStep(int step);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
