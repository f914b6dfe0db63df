// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: a callback with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
