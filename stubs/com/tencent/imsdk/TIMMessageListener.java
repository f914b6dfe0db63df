// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: hears the messages the service delivers.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
