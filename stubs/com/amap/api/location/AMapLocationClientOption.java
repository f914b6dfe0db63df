// Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location): a fix is
// asked of Android's GPS and network providers, as the app's high-accuracy mode asks; once-location
// takes the last known fix when there is one.
package com.amap.api.location;

import android.location.LocationManager;

import java.util.Arrays;
import java.util.List;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        // Ignored, unlike AMap, where Battery_Saving skips GPS and Device_Sensors uses only GPS.
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    List<String> providers() {
        return Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
    }
}
