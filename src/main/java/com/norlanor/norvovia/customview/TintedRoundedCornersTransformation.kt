/*
 * A Glide transformation that first draws the input into a pooled bitmap of the same size through
 * a tint filter. It then hands that tinted copy to the parent's rounded-corner step and returns
 * the parent's result. The cache key, equals and hashCode all add tintColor, so different tints
 * are cached and compared apart.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class TintedRoundedCornersTransformation(
    private val tintColor: Int,
    radius: Int,
    margin: Int,
    cornerType: RoundedCornersTransformation.CornerType
) : RoundedCornersTransformation(
    radius, margin, cornerType
) {

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // ARGB_8888 is used when the source reports no config.
        val source = pool.get(
            toTransform.width,
            toTransform.height,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )
        // Copying the density lets the tinted copy scale like the original.
        source.density = toTransform.density

        val canvas = Canvas(source)
        val paint = Paint()
        paint.isAntiAlias = true
        // SRC_ATOP paints tintColor only where the source has alpha, so the shape and its
        // transparency stay while visible pixels take the tint.
        paint.colorFilter = PorterDuffColorFilter(
            tintColor, PorterDuff.Mode.SRC_ATOP
        )
        canvas.drawBitmap(
            toTransform, 0F, 0F, paint
        )

        return super.transform(
            context, pool, source, outWidth, outHeight
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        super.updateDiskCacheKey(messageDigest)
        // Appends the four bytes of tintColor after the parent's key data.
        messageDigest.update(ByteBuffer.allocate(4).putInt(tintColor).array())
    }

    /**
     * Matches the cache key: two instances are equal only with the same tint and equal parent
     * settings.
     */
    override fun equals(other: Any?): Boolean {
        return other is TintedRoundedCornersTransformation &&
            other.tintColor == tintColor &&
            super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + tintColor
    }
}
