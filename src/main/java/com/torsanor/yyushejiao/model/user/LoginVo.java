/*
 * BaseVo response wrapper whose data field carries a single LoginDtlVo payload, null until set.
 */
package com.torsanor.yyushejiao.model.user;

import com.torsanor.yyushejiao.model.BaseVo;

public class LoginVo extends BaseVo {
    private LoginDtlVo data;

    public LoginDtlVo getData() {
        return data;
    }

    public void setData(LoginDtlVo data) {
        this.data = data;
    }
}
