/*
 * BaseVo response wrapper whose data field carries a single AboutMeListVo payload, null until set.
 */
package com.torsanor.yyushejiao.model.moment.about;

import com.torsanor.yyushejiao.model.BaseVo;

public class AboutMeVo extends BaseVo {
    private AboutMeListVo data;

    public AboutMeListVo getData() {
        return data;
    }

    public void setData(AboutMeListVo data) {
        this.data = data;
    }
}
