// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.viewfeatures):
// a view that shows profiles.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface FriendInfoView {
    void showUserInfo(List<TIMUserProfile> users);
}
