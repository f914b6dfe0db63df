// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.business):
// starts the IM stand-in with a log level.
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.imsdk.IMCloud;

public class InitBusiness {
    /**
     * The context is ignored here, unlike the real InitBusiness, which initialises the SDK with
     * it.
     */
    public static void start(Context context, int logLevel) {
        IMCloud.init(logLevel);
    }
}
