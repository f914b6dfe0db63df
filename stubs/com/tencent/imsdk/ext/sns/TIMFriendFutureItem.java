// Stand-in for the Tencent IM SDK's TIMFriendFutureItem (com.tencent.imsdk.ext.sns): a pending friend
// request, received or sent, with the other user's profile.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriendFutureItem {
    private final TIMUserProfile profile;
    private final TIMFutureFriendType type;

    public TIMFriendFutureItem(TIMUserProfile profile, TIMFutureFriendType type) {
        this.profile = profile;
        this.type = type;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public TIMFutureFriendType getType() {
        return type;
    }
}
