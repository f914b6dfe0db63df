// Stand-in for the Xiaomi MiPush SDK's MiPushClient (com.xiaomi.mipush.sdk): this device's push
// service only records the registration.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** The last registration: package, app id and app key; null until one is made. */
    public static String registeredPackage, registeredAppId, registeredAppKey;

    /**
     * This only records the arguments, while the real MiPushClient registers the device with
     * Xiaomi's push service.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        registeredPackage = context.getPackageName();
        registeredAppId = appId;
        registeredAppKey = appKey;
    }
}
