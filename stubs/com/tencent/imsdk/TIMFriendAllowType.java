// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: how a user accepts friend requests.
package com.tencent.imsdk;

public enum TIMFriendAllowType {
    TIM_FRIEND_ALLOW_ANY, TIM_FRIEND_NEED_CONFIRM, TIM_FRIEND_DENY_ANY
}
