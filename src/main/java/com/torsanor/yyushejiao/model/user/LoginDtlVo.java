/*
 * Only userSig and id have setters, while tokenId and identifier are read-only. A field reads null
 * when the answer lacks it, so check before storing a token or signing in.
 */
package com.torsanor.yyushejiao.model.user;

/**
 * Login answer: tokenId is the App-Token, identifier and userSig sign in to IM, id is the user's id.
 */
public class LoginDtlVo {
    private String tokenId;
    private String identifier;
    private String userSig;
    private String id;

    public String getTokenId() {
        return tokenId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
