/*
 * BaseVo response wrapper whose data field carries a single MsgDtlDataVo payload, null until set.
 */
package com.torsanor.yyushejiao.model.message.dtl;

import com.torsanor.yyushejiao.model.BaseVo;

public class MsgDtlVo extends BaseVo {
    private MsgDtlDataVo data;

    public MsgDtlDataVo getData() {
        return data;
    }

    public void setData(MsgDtlDataVo data) {
        this.data = data;
    }
}
