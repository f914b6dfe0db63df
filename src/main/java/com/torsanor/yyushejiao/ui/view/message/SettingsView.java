package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * setSelectedTab takes a tab index; profile and account data arrive through separate callbacks.
 */
public interface SettingsView extends BaseView {

    void setSelectedTab(int activeTab);

    void showProfile(ProfileDtlVo profileDtlVo);

    void showAccount(AccountDtlVo accountDtlVo);

    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();
}
