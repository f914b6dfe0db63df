// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: the user status listener of TIMUserConfig.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
