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

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPersonAuth() {
        return personAuth;
    }

    public void setPersonAuth(String personAuth) {
        this.personAuth = personAuth;
    }

    public String getCompanyAuth() {
        return companyAuth;
    }

    public void setCompanyAuth(String companyAuth) {
        this.companyAuth = companyAuth;
    }
}
