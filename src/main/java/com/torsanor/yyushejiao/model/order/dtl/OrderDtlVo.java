/*
 * BaseVo response wrapper whose data field carries a single OrderDtlDataVo payload, null until
 * set.
 */
package com.torsanor.yyushejiao.model.order.dtl;

import com.torsanor.yyushejiao.model.BaseVo;

public class OrderDtlVo extends BaseVo {
    private OrderDtlDataVo data;

    public OrderDtlDataVo getData() {
        return data;
    }

    public void setData(OrderDtlDataVo data) {
        this.data = data;
    }
}
