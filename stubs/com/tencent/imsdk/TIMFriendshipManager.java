// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: users' profiles.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** The profiles of the identifiers that have an account, answered on the main looper. */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        IMCloud.getUsersProfile(identifiers, cb);
    }
}
