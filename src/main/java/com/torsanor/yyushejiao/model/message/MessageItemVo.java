/*
 * id is the only settable field; title and createTime are read-only strings, and no date parsing
 * happens here.
 */
package com.torsanor.yyushejiao.model.message;

/**
 * One advice row; id is passed on to open its detail.
 */
public class MessageItemVo {
    private String id;
    private String title;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
