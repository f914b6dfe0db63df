// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: the SDK's entry point.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    TIMUserConfig config;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Listeners for the next session; IMCloud tells the connection listener when a login connects. */
    public void setUserConfig(TIMUserConfig config) {
        this.config = config;
    }

    /** The listener gets the signed-in user's messages, those waiting first. */
    public void addMessageListener(TIMMessageListener listener) {
        IMCloud.listeners.add(listener);
        IMCloud.post(IMCloud::flush);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMCloud.listeners.remove(listener);
    }

    /** The in-memory cloud is a single environment, numbered 0. */
    public int getEnv() {
        return 0;
    }

    /** Identifier signed in on this device, null when nobody is. */
    public String getLoginUser() {
        return IMCloud.loginUser;
    }
}
