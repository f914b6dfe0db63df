package com.torsanor.yyushejiao.ui.settings;

import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * An uploaded avatar's URL is handed to showUploadedAvatar, apart from showError.
 */
public interface ProfileView extends BaseView {
    void showProfile(ProfileDtlVo profileDtlVo);

    void showError(String msg);

    void showUploadedAvatar(String fileUrl);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
