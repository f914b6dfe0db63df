/*
 * BaseVo response wrapper whose data field carries a single MomentDtlVo payload, null until set.
 */
package com.torsanor.yyushejiao.model.moment;

import com.torsanor.yyushejiao.model.BaseVo;

public class MomentDetailVo extends BaseVo {
    private MomentDtlVo data;

    public MomentDtlVo getData() {
        return data;
    }

    public void setData(MomentDtlVo data) {
        this.data = data;
    }
}
