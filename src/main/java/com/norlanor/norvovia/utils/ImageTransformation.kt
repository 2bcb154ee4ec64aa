/*
 * A Glide bitmap transformation that hands each bitmap to BitmapScaler.scaleToColumns with the
 * configured radius. The disk cache key, equals and hashCode all depend only on the radius. Glide
 * therefore treats instances with an equal radius as the same transformation and can reuse their
 * cached results.
 */
package com.norlanor.norvovia.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.norlanor.norvovia.manager.BitmapScaler
import java.nio.ByteBuffer
import java.security.MessageDigest

class ImageTransformation(private val context: Context, private val radius: Int) : BitmapTransformation() {
    companion object {
        private val keyBytes = "com.norlanor.norvovia1".toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
        // The radius is written as 4 big-endian bytes, so radii 3 and 4 produce different cache
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return BitmapScaler.scaleToColumns(context, toTransform, radius)
    }

    override fun equals(other: Any?): Boolean {
        return other is ImageTransformation && other.radius == radius
    }

    // Hash derived from the radius, since instances with the same radius are equal
    override fun hashCode(): Int {
        return 31 * -981374293 + radius
    }
}
