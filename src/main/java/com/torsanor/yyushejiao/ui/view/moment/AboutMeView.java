/*
 * Callbacks for a list of about-me items, with error text and loading show and hide but no
 * empty-state callback.
 */
package com.torsanor.yyushejiao.ui.view.moment;

import com.torsanor.yyushejiao.model.moment.about.AboutMeItemVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

public interface AboutMeView extends BaseView {
    void showAboutMeList(List<AboutMeItemVo> aboutMeItems);

    void showError(String msg);

    void showLoading();

    void hideLoading();
}
