/*
 * Only message can be replaced after creation. title and createTime have getters only, and
 * createTime stays a plain string that is never parsed.
 */
package com.torsanor.yyushejiao.model.message.dtl;

/**
 * One advice with its text.
 */
public class MsgDtlDataVo {
    private String title;
    private String message;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }
}
