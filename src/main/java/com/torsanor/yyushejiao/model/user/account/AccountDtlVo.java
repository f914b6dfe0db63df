/*
 * Plain holder for three account values, fishCoin, fragment and goldBalance, each a String that is
 * null until set. AccountVo carries it as its data, and unlike ProfileAcoVo it has no fishNum.
 */
package com.torsanor.yyushejiao.model.user.account;

public class AccountDtlVo {
    private String fishCoin;
    private String fragment;
    private String goldBalance;

    public String getFishCoin() {
        return fishCoin;
    }

    public void setFishCoin(String fishCoin) {
        this.fishCoin = fishCoin;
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
