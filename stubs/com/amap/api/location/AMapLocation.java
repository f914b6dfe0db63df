// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): an Android fix plus the
// address android.location.Geocoder gives for it. Error code 0 is a fix; 12 means no location
// permission, 13 no fix (no provider enabled, or none answered in time).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String province, city, district, street;

    /**
     * The coordinates are Android's WGS-84 as given, unlike AMap, which reports GCJ-02 coordinates
     * inside mainland China.
     */
    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(Address a) {
        province = a.getAdminArea();
        city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
        district = a.getSubLocality();
        street = a.getThoroughfare();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a GPS fix, 5 for a network one, 0 without a fix. */
    public int getLocationType() {
        return errorCode != 0 ? 0 : LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** The city's dialling code; Geocoder does not give one, so it is empty. */
    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
