/*
 * Auction list callbacks: the list, an error text, an empty state, and hideLoading alone, with no
 * matching showLoading.
 */
package com.torsanor.yyushejiao.ui.view.auction;

import com.torsanor.yyushejiao.model.auction.AuctionItemVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

public interface AuctionListView extends BaseView {
    void showError(String msg);

    void showAuctionList(List<AuctionItemVo> auctionItemVos);

    void hideLoading();

    void showEmpty();
}
