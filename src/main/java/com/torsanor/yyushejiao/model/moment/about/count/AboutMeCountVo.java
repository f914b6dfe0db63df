/*
 * BaseVo response wrapper whose data field carries a single AboutMeCountDtlVo payload, null until
 * set.
 */
package com.torsanor.yyushejiao.model.moment.about.count;

import com.torsanor.yyushejiao.model.BaseVo;

public class AboutMeCountVo extends BaseVo {
    private AboutMeCountDtlVo data;

    public AboutMeCountDtlVo getData() {
        return data;
    }

    public void setData(AboutMeCountDtlVo data) {
        this.data = data;
    }
}
