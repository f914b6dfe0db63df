// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.event):
// the friendship event hub. The stand-in's TIMUserConfig carries no listeners for it, so init returns the config.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

public class FriendshipEvent {
    private static final FriendshipEvent instance = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
