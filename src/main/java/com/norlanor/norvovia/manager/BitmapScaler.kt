/*
 * Scales a bitmap to the width of one column: a screen size from DisplayUtil divided by
 * columnCount, with the height following the source's height-to-width ratio.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import android.graphics.Bitmap
import androidx.collection.LruCache

object BitmapScaler {
    private var bitmapCache = LruCache<String, Bitmap>(25 * 1024 * 1024) // 25MiB

    /** resize to screen width divided by columnCount while keeping ratio*/
    fun scaleToColumns(context: Context, bitmap: Bitmap, columnCount: Int): Bitmap {
        val targetWidth = DisplayUtil.getScreenSize(context, 1) / columnCount
        val sourceSize = bitmap.height to bitmap.width
        val aspectRatio = sourceSize.first.toDouble() / sourceSize.second.toDouble()
        // E.g. target width 360 and a source 400 high by 300 wide give a ratio of 1.333, so the
        // height is 480.
        val targetHeight = (targetWidth * aspectRatio).toInt()
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false)
    }
}
