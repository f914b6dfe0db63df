/*
 * Plain holder for four account values, fishCoin, fishNum, fragment and goldBalance, each kept as
 * a String with a getter and setter.
 */
package com.torsanor.yyushejiao.model.settings;

public class ProfileAcoVo {

    /**
     * All values stay strings, so any caller doing arithmetic on them must parse them first; each
     * is null until set.
     */
    private String fishCoin;
    private String fishNum;
    private String fragment;
    private String goldBalance;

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
}
