/*
 * A Glide bitmap transformation that redraws an image in grayscale. It takes a pooled ARGB_8888
 * bitmap the size of the source and draws the source through a zero-saturation color matrix.
 * equals, hashCode and the disk cache key all come from one constant id, so all instances count as
 * equal and share cached results.
 */
package com.tortenor.dating.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlackWhiteTransformation : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        val blackAndWhiteBitmap =
            pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(blackAndWhiteBitmap)
        val paint = Paint()

        val colorMatrix = ColorMatrix().apply {
            setSaturation(0f) // Convert the image to grayscale (black and white)
        }

        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return blackAndWhiteBitmap
    }

    /**
     * Glide mixes these bytes into the cache key, so they must change whenever the
     * transformation's output changes.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean {
        return other is BlackWhiteTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    companion object {
        private const val ID = "com.example.BlackWhiteTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
