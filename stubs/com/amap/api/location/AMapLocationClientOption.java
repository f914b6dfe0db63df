// Stand-in for the AMap location SDK's AMapLocationClientOption (com.amap.api.location): the mode
// picks Android's providers, once-location asks for a single fix.
package com.amap.api.location;

import android.location.LocationManager;

import java.util.Arrays;
import java.util.List;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    List<String> providers() {
        if (mode == AMapLocationMode.Battery_Saving) return Arrays.asList(LocationManager.NETWORK_PROVIDER);
        if (mode == AMapLocationMode.Device_Sensors) return Arrays.asList(LocationManager.GPS_PROVIDER);
        return Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
    }
}
