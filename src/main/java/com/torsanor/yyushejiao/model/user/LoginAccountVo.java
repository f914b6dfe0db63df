/*
 * Plain holder for an account's id and nickname plus the same four values ProfileAcoVo carries:
 * fishCoin, fishNum, fragment and goldBalance. Every field is a String with a plain getter and
 * setter and no checks, so each is null until set.
 */
package com.torsanor.yyushejiao.model.user;

public class LoginAccountVo {

    private String fishCoin;
    private String fishNum;
    private String fragment;
    private String goldBalance;
    /**
     * The id is kept as a String rather than a number, so comparisons need equals, not ==.
     */
    private String id;
    private String nickName;

    public String getFishCoin() {
        return fishCoin;
    }

    public void setFishCoin(String fishCoin) {
        this.fishCoin = fishCoin;
    }

    public String getFishNum() {
        return fishNum;
    }

    public void setFishNum(String fishNum) {
        this.fishNum = fishNum;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
