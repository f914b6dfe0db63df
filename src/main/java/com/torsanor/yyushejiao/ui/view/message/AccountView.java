package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * Account detail screen; an empty result has its own showEmpty callback.
 */
public interface AccountView extends BaseView {
    void showAccountDetail(AccountDtlVo accountDtlVo);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
