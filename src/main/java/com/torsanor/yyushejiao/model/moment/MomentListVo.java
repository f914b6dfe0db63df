/*
 * Holds the list of MomentDtlVo items that MomentVo carries as its data; the field is
 * package-private.
 */
package com.torsanor.yyushejiao.model.moment;

import java.util.List;

public class MomentListVo {
    List<MomentDtlVo> list;

    public List<MomentDtlVo> getList() {
        return list;
    }

    public void setList(List<MomentDtlVo> list) {
        this.list = list;
    }
}
