/*
 * Response whose payload is an AuctionListVo, alongside the status and error inherited from
 * BaseVo.
 */
package com.torsanor.yyushejiao.model.auction;

import com.torsanor.yyushejiao.model.BaseVo;

public class AuctionVo extends BaseVo {

    private AuctionListVo data;

    public AuctionListVo getData() {
        return data;
    }

    public void setData(AuctionListVo data) {
        this.data = data;
    }
}
