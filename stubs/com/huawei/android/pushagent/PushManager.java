// Stand-in for the Huawei Push SDK's PushManager (com.huawei.android.pushagent): this device's push
// service only records that a token was requested, and by which package.
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {
    /** Package of the last app that requested a push token; null until one does. */
    public static String tokenRequestedBy;

    public static void requestToken(Context context) {
        tokenRequestedBy = context.getPackageName();
    }
}
