/*
 * Callbacks for a screen that can receive a profile, a moment list and an auction list through
 * separate methods, alongside error text, loading show and hide, an empty state and a refreshing
 * state.
 */
package com.torsanor.yyushejiao.ui.view.moment;

import com.torsanor.yyushejiao.model.auction.AuctionItemVo;
import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

public interface MomentListView extends BaseView {

    void showProfile(ProfileDtlVo profileDtlVo);
    void showError(String msg);

    void showMomentList(List<MomentDtlVo> data);

    void showAuctionList(List<AuctionItemVo> data);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRefreshing();
}
