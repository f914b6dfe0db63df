/*
 * BaseVo response wrapper whose data field carries a single MessageDtlVo payload, null until set.
 */
package com.torsanor.yyushejiao.model.message;

import com.torsanor.yyushejiao.model.BaseVo;

public class MessageVo extends BaseVo {
    private MessageDtlVo data;

    public MessageDtlVo getData() {
        return data;
    }

    public void setData(MessageDtlVo data) {
        this.data = data;
    }
}
