// Stand-in for the Meizu Push SDK's MzSystemUtils (com.meizu.cloud.pushsdk.util): the brand check.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {
    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
