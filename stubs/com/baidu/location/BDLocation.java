// Stand-in for the Baidu location SDK's BDLocation: a position fix. Without a fix latitude and
// longitude are Double.MIN_VALUE.
package com.baidu.location;

public class BDLocation {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    float radius;
    float direction;
    float speed;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Bearing in degrees clockwise from north. */
    public float getDirection() {
        return direction;
    }

    /** In metres per second. */
    public float getSpeed() {
        return speed;
    }

    public String getCity() {
        return city;
    }
}
