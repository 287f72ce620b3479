/*
 * Stand-in for the dhaval2404 image picker (com.github.dhaval2404:imagepicker, served only by
 * JitPack, not here). start() opens ImagePickerActivity, which takes a photo from the camera app or
 * a file from the gallery, copies it into the app's cache and hands it back to the caller's
 * onActivityResult as a file Uri in the result intent's data, as the library does. Cropping,
 * compression and the size cap are accepted but not applied.
 */
package com.github.dhaval2404.imagepicker;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;

public class ImagePicker {
    /** Result code of a pick that failed; getError tells why. */
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_PROVIDER = "extra.image_provider";
    static final String EXTRA_MIME_TYPES = "extra.mime_types";
    static final String EXTRA_ERROR = "extra.error";

    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error != null ? error : "Unknown Error!";
    }

    public static class Builder {
        private final Fragment fragment;
        private ImageProvider provider = ImageProvider.GALLERY;
        private String[] mimeTypes = new String[0];

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder provider(ImageProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder cameraOnly() {
            return provider(ImageProvider.CAMERA);
        }

        public Builder galleryOnly() {
            return provider(ImageProvider.GALLERY);
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxSize) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(fragment.requireContext(), ImagePickerActivity.class);
            intent.putExtra(EXTRA_PROVIDER, provider.name());
            intent.putExtra(EXTRA_MIME_TYPES, mimeTypes);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
