/* Stand-in for the Baidu map SDK (not served): the user's marker on the map. */
package com.baidu.mapapi.map;

public class MyLocationData {
    public final double latitude;
    public final double longitude;
    public final float accuracy;
    /**
     * direction is an int here but a float in the Baidu SDK, which also keeps speed.
     */
    public final int direction;

    MyLocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        accuracy = b.accuracy;
        direction = b.direction;
    }

    public static class Builder {
        private double latitude, longitude;
        private float accuracy;
        private int direction;

        public Builder accuracy(float accuracy) { this.accuracy = accuracy; return this; }
        public Builder direction(int direction) { this.direction = direction; return this; }
        public Builder latitude(double latitude) { this.latitude = latitude; return this; }
        public Builder longitude(double longitude) { this.longitude = longitude; return this; }
        public MyLocationData build() { return new MyLocationData(this); }
    }
}
