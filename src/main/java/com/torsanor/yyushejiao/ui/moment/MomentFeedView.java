/*
 * View callbacks for a moment feed: a list of moment details, an error text, and loading show and
 * hide.
 */
package com.torsanor.yyushejiao.ui.moment;

import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

public interface MomentFeedView  extends BaseView {
    void showMomentList(List<MomentDtlVo> data);

    void showError(String msg);

    void showLoading();

    void hideLoading();
}
