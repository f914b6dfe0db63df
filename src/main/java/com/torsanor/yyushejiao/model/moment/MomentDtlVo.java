/*
 * A flat holder for one moment, in which only id and message have setters. Every field, counters
 * and flags included, is a string, so type and like checks must compare with equals.
 */
package com.torsanor.yyushejiao.model.moment;

/**
 * One moment. newType "1" is text in message, "2" is comma-joined image URLs in message and msgimage; checkUp "1" means liked.
 */
public class MomentDtlVo {
    private String id;
    private String userId;
    private String nickName;
    private String image;
    private String createTime;
    private String title;
    private String newType;
    private String message;
    /**
     * With newType "2", "a.jpg,b.jpg" splits on the comma into two images.
     */
    private String msgimage;
    private String checkUp;
    /**
     * Both counts are strings, so "12" must be parsed before any arithmetic.
     */
    private String thumbsUpNum;
    private String replyNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImage() {
        return image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getNewType() {
        return newType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgimage() {
        return msgimage;
    }

    public String getCheckUp() {
        return checkUp;
    }

    public String getThumbsUpNum() {
        return thumbsUpNum;
    }

    public String getReplyNum() {
        return replyNum;
    }
}
