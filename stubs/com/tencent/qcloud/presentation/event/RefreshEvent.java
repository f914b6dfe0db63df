// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.event):
// the refresh event hub. The stand-in's TIMUserConfig carries no listeners for it, so init returns the config.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

public class RefreshEvent {
    private static final RefreshEvent instance = new RefreshEvent();

    public static RefreshEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
