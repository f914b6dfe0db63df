// Stand-in for the Tencent Open SDK's Global (com.tencent.open.utils): the running app's package name.
package com.tencent.open.utils;

import android.content.Context;

public class Global {
    /** Package of the running application, "" when there is none yet. */
    public static String getPackageName() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }
}
