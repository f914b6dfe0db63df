// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: the listeners a session starts with.
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMUserStatusListener statusListener;
    TIMConnListener connListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        statusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        connListener = listener;
        return this;
    }
}
