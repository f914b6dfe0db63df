// Stand-in for the Meizu Push SDK's PushManager (com.meizu.cloud.pushsdk): this device's push
// service only records the registration.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    /** The last registration: package, app id and app key; null until one is made. */
    public static String registeredPackage, registeredAppId, registeredAppKey;

    public static void register(Context context, String appId, String appKey) {
        registeredPackage = context.getPackageName();
        registeredAppId = appId;
        registeredAppKey = appKey;
    }
}
