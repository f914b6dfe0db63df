package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * Withdraw screen: the account detail with its gold balance; an expired login calls showEmpty.
 */
public interface AccountView extends BaseView {
    void showAccountDetail(AccountDtlVo accountDtlVo);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
