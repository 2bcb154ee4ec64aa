package com.norlanor.norvovia.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.engine.z.e_2

class TintedRoundedCornersTransformation(
    private val tintColor: Int,
    radius: Int,
    margin: Int,
    cornerType: h.a.a.a.b_2.b_3
) : h.a.a.a.b_2(
    radius, margin, cornerType
) {

    /**
     * Tints the whole bitmap with tintColor first, then hands the tinted copy to the superclass.
     */
    override fun d(
        context: Context,
        pool: e_2,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Same width and height as the input; a null config falls back to ARGB_8888.
        val source = pool.d(
            toTransform.width,
            toTransform.height,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )
        // Density is copied so the tinted copy scales like the input.
        source.density = toTransform.density

        val canvas = Canvas(source)
        val paint = Paint()
        paint.isAntiAlias = true
        // SRC_ATOP keeps the input's alpha and replaces its colours with tintColor, so the result
        // is a solid silhouette.
        paint.colorFilter = PorterDuffColorFilter(
            tintColor, PorterDuff.Mode.SRC_ATOP
        )
        canvas.drawBitmap(
            toTransform, 0F, 0F, paint
        )

        return super.d(
            context, pool, source, outWidth, outHeight
        )
    }
}
