/*
 * Stand-in for the dhaval2404 image picker's own activity: it asks the camera app for a photo or
 * the gallery for an image, writes what it gets into a file in the cache, and finishes with
 * RESULT_OK and that file's Uri, RESULT_CANCELED, or ImagePicker.RESULT_ERROR.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String provider = getIntent().getStringExtra(ImagePicker.EXTRA_PROVIDER);
        if (ImageProvider.CAMERA.name().equals(provider)) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            String[] mimeTypes = getIntent().getStringArrayExtra(ImagePicker.EXTRA_MIME_TYPES);
            if (mimeTypes != null && mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (requestCode == REQUEST_CAMERA) {
                    // Without an output Uri the camera app returns the photo as a bitmap extra.
                    Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                    if (photo == null) {
                        throw new IOException("The camera returned no photo");
                    }
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    Uri picked = data == null ? null : data.getData();
                    if (picked == null) {
                        throw new IOException("The gallery returned no image");
                    }
                    try (InputStream in = getContentResolver().openInputStream(picked)) {
                        if (in == null) {
                            throw new IOException("Cannot read " + picked);
                        }
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, e.getMessage()));
        }
        finish();
    }
}
