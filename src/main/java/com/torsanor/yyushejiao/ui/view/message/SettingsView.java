package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * showMessage takes a string resource; profile and account data arrive through separate callbacks.
 */
public interface SettingsView extends BaseView {

    void showMessage(int resId);

    void showProfile(ProfileDtlVo profileDtlVo);

    void showAccount(AccountDtlVo accountDtlVo);

    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();
}
