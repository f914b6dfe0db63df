/*
 * Every field has only a getter. Because the codes are strings, checks must compare text, as in
 * "1".equals(getSex()), which also stays false instead of throwing when sex is null.
 */
package com.torsanor.yyushejiao.model.settings;

/**
 * User profile. All strings: sex "0"/"1"/"2", birth yyyyMMdd, personAuth and companyAuth "1"/"2"/"3".
 */
public class ProfileDtlVo {
    private String image;
    private String nickName;
    private String mobile;
    private String sex;
    private String birth;
    private String personAuth;
    private String companyAuth;

    public String getImage() {
        return image;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getPersonAuth() {
        return personAuth;
    }

    public String getCompanyAuth() {
        return companyAuth;
    }
}
