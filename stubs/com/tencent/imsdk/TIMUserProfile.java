// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: a user's profile as the signed-in user sees it (remark and groups are the viewer's own).
package com.tencent.imsdk;

import java.util.List;

public class TIMUserProfile {
    final String identifier;
    String nickName, remark;
    List<String> friendGroups;
    TIMFriendAllowType allowType;

    TIMUserProfile(String identifier, String nickName, String remark, List<String> friendGroups, TIMFriendAllowType allowType) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.remark = remark;
        this.friendGroups = friendGroups;
        this.allowType = allowType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }

    public TIMFriendAllowType getAllowType() {
        return allowType;
    }
}
