/*
 * BaseVo response wrapper whose data field carries a MomentListVo, which in turn holds the moment
 * list.
 */
package com.torsanor.yyushejiao.model.moment;

import com.torsanor.yyushejiao.model.BaseVo;

public class MomentVo extends BaseVo {
    private MomentListVo data;

    public MomentListVo getData() {
        return data;
    }

    public void setData(MomentListVo data) {
        this.data = data;
    }
}
