/*
 * Wraps the list of withdrawal history entries that forms the data part of a history response.
 */
package com.torsanor.yyushejiao.model.withdraw;

import java.util.List;

public class WithdrawHisDataVo {
    private List<WithdrawHisItemVo> list;

    public List<WithdrawHisItemVo> getList() {
        return list;
    }

    public void setList(List<WithdrawHisItemVo> list) {
        this.list = list;
    }
}
