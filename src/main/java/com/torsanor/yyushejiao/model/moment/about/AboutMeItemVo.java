/*
 * Keep id and socialId apart: looking up the moment needs socialId, not the reply's own id. Only
 * id and message have setters; replyName and createTime are shown as given.
 */
package com.torsanor.yyushejiao.model.moment.about;

/**
 * One reply about me: id is the reply, socialId the moment it belongs to.
 */
public class AboutMeItemVo {
    private String id;
    private String socialId;
    private String message;
    private String replyName;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
