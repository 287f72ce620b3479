/*
 * Stand-in for ML Kit's FaceDetector. There is no face model behind it: a picture of one plain
 * colour (or one it can't read) holds no face; any other holds one face, whose smiling probability
 * is the picture's mean brightness (0 = black, 1 = white).
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;
import java.util.List;

public class FaceDetector {
    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        Bitmap picture = image.getBitmapInternal();
        if (picture == null) return Tasks.forResult(Collections.<Face>emptyList());
        int width = picture.getWidth(), height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean plain = true;
        double brightness = 0;
        for (int pixel : pixels) {
            plain &= pixel == pixels[0];
            brightness += (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / (3 * 255.0);
        }
        if (plain) return Tasks.forResult(Collections.<Face>emptyList());
        return Tasks.forResult(Collections.singletonList(new Face((float) (brightness / pixels.length))));
    }
}
