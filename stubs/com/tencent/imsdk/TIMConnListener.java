// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: the connection listener of TIMUserConfig.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
