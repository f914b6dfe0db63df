// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.event):
// the message event hub. The stand-in's TIMUserConfig carries no listeners for it, so init returns the config.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

public class MessageEvent {
    private static final MessageEvent instance = new MessageEvent();

    public static MessageEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
