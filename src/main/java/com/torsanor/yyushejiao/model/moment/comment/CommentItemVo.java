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

    public void setImage(String image) {
        this.image = image;
    }

    public String getReplyedName() {
        return replyedName;
    }

    public void setReplyedName(String replyedName) {
        this.replyedName = replyedName;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
