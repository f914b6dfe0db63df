/*
 * Read-only apart from message, which has a setter so the shown text can be replaced; replyedName
 * and createTime are plain strings with no parsing here.
 */
package com.torsanor.yyushejiao.model.moment.comment;

/**
 * One comment of a moment; image is the commenter's avatar.
 */
public class CommentItemVo {
    private String image;
    private String replyedName;
    private String message;
    private String createTime;

    public String getImage() {
        return image;
    }

    public String getReplyedName() {
        return replyedName;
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
