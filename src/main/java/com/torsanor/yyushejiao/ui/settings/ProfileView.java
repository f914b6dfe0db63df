package com.torsanor.yyushejiao.ui.settings;

import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * The save outcome is reported through showSaveResult, apart from showError.
 */
public interface ProfileView extends BaseView {
    void showProfile(ProfileDtlVo accountDtlVo);

    void showError(String msg);

    void showSaveResult(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
