/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served here). There
 * is no face model behind it: FaceDetector reads a face from the picture by a plain rule.
 */
package com.google.mlkit.vision.face;

public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
