/*
 * Top-level withdrawal history response: the fields shared through BaseVo plus a data object that
 * holds the entry list.
 */
package com.torsanor.yyushejiao.model.withdraw;

import com.torsanor.yyushejiao.model.BaseVo;

public class WithdrawHisVo extends BaseVo {
    private WithdrawHisDataVo data;

    public WithdrawHisDataVo getData() {
        return data;
    }

    public void setData(WithdrawHisDataVo data) {
        this.data = data;
    }
}
