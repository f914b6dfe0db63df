/*
 * A wrapper with only a getter; callers must treat a null list and an empty list as separate
 * cases.
 */
package com.torsanor.yyushejiao.model.auction;

import java.util.List;

/**
 * Holds the product list of AuctionVo.data; null until set.
 */
public class AuctionListVo {
    private List<AuctionItemVo> list;

    public List<AuctionItemVo> getList() {
        return list;
    }
}
