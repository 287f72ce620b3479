/* Stand-in for ML Kit's Face: a detected face and the probability that it smiles (null if unknown). */
package com.google.mlkit.vision.face;

import androidx.annotation.Nullable;

public class Face {
    @Nullable
    private final Float smilingProbability;

    Face(@Nullable Float smilingProbability) {
        this.smilingProbability = smilingProbability;
    }

    @Nullable
    public Float getSmilingProbability() {
        return smilingProbability;
    }
}
