// Stand-in for AMap location AMapLocation: one located position.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String city;
    private final double latitude;
    private final double longitude;

    /**
     * Package-private with fixed fields, unlike AMap's class, which has public constructors and
     * setters.
     */
    AMapLocation(int errorCode, String city, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", city=" + city + ", latitude=" + latitude
                + ", longitude=" + longitude + "}";
    }
}
