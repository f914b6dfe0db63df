/*
 * Marker view for auction screens, adding nothing beyond BaseView's login prompt.
 */
package com.torsanor.yyushejiao.ui.view.auction;

import com.torsanor.yyushejiao.ui.view.BaseView;

public interface AuctionView extends BaseView {

}
