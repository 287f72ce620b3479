/* Stand-in for the dhaval2404 image picker's ImageProvider: where the image comes from. */
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    GALLERY,
    CAMERA
}
