// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): AMap's service
// needs its cloud and a key, so the fix comes from Android's LocationManager (last known, else an
// update from the GPS or network provider) and the address from android.location.Geocoder.
// Results come on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static final long TIMEOUT = 30000;
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable timeout = () -> {
        stopUpdates();
        deliver(new AMapLocation(13, "no location fix within " + TIMEOUT / 1000 + " s"));
    };
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (option.onceLocation) stopUpdates();
            resolve(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopUpdates();
        try {
            Location last = null;
            String enabled = null;
            for (String p : option.providers()) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
                if (enabled == null && manager.isProviderEnabled(p)) enabled = p;
            }
            if (last != null) resolve(last);
            if (last != null && option.onceLocation) return;
            if (enabled == null) {
                if (last == null) deliver(new AMapLocation(13, "no location provider is enabled"));
                return;
            }
            // Only one update is asked for, even with once-location off, unlike AMap, which keeps
            // locating at the option's interval until it is stopped.
            manager.requestSingleUpdate(enabled, updates, Looper.getMainLooper());
            main.postDelayed(timeout, TIMEOUT);
        } catch (SecurityException e) {
            deliver(new AMapLocation(12, "no location permission: " + e.getMessage()));
        }
    }

    public void onDestroy() {
        stopUpdates();
        listener = null;
    }

    private void stopUpdates() {
        main.removeCallbacks(timeout);
        manager.removeUpdates(updates);
    }

    /** Looks the fix's address up off the main thread, then delivers it. */
    private void resolve(final Location fix) {
        main.removeCallbacks(timeout);
        new Thread(() -> {
            AMapLocation location = new AMapLocation(fix);
            try {
                List<Address> found = Geocoder.isPresent()
                        ? new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
                if (found != null && !found.isEmpty()) location.setAddress(found.get(0));
            } catch (IOException e) {
                Log.w("AMapLocationClient", "no address for the fix: " + e.getMessage());
            }
            deliver(location);
        }).start();
    }

    private void deliver(final AMapLocation location) {
        main.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }
}
