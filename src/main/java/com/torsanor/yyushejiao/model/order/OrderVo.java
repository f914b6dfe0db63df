/*
 * BaseVo response wrapper whose data is a list of OrderItemVo; getData returns the held list
 * itself, which may be null.
 */
package com.torsanor.yyushejiao.model.order;

import com.torsanor.yyushejiao.model.BaseVo;

import java.util.List;

public class OrderVo extends BaseVo {
    private List<OrderItemVo> data;

    public List<OrderItemVo> getData() {
        return data;
    }

    public void setData(List<OrderItemVo> data) {
        this.data = data;
    }
}
