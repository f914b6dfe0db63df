/*
 * A single instance created eagerly. id and userSig start as null and are lost when the process
 * ends, so they must be set again after every restart.
 */
package com.torsanor.yyushejiao.model.chat;

/**
 * The signed-in IM user, in memory only: id is the IM identifier, userSig its signature.
 */
public class UserInfo {
    private static UserInfo instance = new UserInfo();
    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
