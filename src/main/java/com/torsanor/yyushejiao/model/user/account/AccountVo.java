/*
 * BaseVo response wrapper whose data field carries a single AccountDtlVo payload, null until set.
 */
package com.torsanor.yyushejiao.model.user.account;

import com.torsanor.yyushejiao.model.BaseVo;

public class AccountVo extends BaseVo {
    private AccountDtlVo data;

    public AccountDtlVo getData() {
        return data;
    }

    public void setData(AccountDtlVo data) {
        this.data = data;
    }
}
