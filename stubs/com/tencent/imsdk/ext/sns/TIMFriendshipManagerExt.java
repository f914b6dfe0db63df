// Stand-in for the Tencent IM SDK's friendship manager (com.tencent.imsdk.ext.sns), backed by IMCloud.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt instance = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return instance;
    }

    /** The signed-in user's friends, answered on the main looper. */
    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
        IMCloud.getFriendList(cb);
    }

    /** Sends the signed-in user's friend request to identifier. */
    public void addFriend(String identifier, TIMValueCallBack<TIMFriendResult> cb) {
        IMCloud.addFriend(identifier, cb);
    }

    /** The signed-in user's pending friend requests, received and sent. */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        IMCloud.getFutureFriends(cb);
    }
}
