// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: a callback without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
