/*
 * BaseVo response wrapper whose data field carries a single ProfileDtlVo payload, null until set.
 */
package com.torsanor.yyushejiao.model.settings;

import com.torsanor.yyushejiao.model.BaseVo;

public class ProfileVo extends BaseVo {
    private ProfileDtlVo data;

    public ProfileDtlVo getData() {
        return data;
    }

    public void setData(ProfileDtlVo data) {
        this.data = data;
    }

}
