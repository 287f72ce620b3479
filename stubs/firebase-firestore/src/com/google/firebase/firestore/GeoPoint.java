/*
 * Stand-in for Firestore's GeoPoint (firebase-firestore is not served here): a latitude and
 * longitude pair. The fields carry the real class's names, so Gson writes it the same way.
 */
package com.google.firebase.firestore;

public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
