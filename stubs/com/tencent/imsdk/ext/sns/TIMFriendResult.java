// Stand-in for the Tencent IM SDK's TIMFriendResult (com.tencent.imsdk.ext.sns): the result of a
// friendship operation that succeeded; callers read no member of it.
package com.tencent.imsdk.ext.sns;

public class TIMFriendResult {
}
