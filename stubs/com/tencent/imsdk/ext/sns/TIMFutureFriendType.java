// Stand-in for the Tencent IM SDK's TIMFutureFriendType (com.tencent.imsdk.ext.sns): the state of a
// friend request (received, sent, decided).
package com.tencent.imsdk.ext.sns;

public enum TIMFutureFriendType {
    TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE, TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE, TIM_FUTURE_FRIEND_DECIDE_TYPE
}
