/*
 * Swaps the paint's typeface for a fixed one when text is drawn or measured. It fakes any bold or
 * italic that the previous typeface had and the new one lacks.
 */
package com.norvovia.shared

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(
    family: String = "",
    private val newType: Typeface
) : TypefaceSpan(family) {

    private fun applyTypeface(paint: Paint, newTypeface: Typeface) {
        // These are the style bits the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with new ITALIC (2) gives 3 and ~2 = 1, so only fake bold is applied.
        val fakeStyle = (paint.typeface?.style ?: 0) and newTypeface.style.inv()

        if (fakeStyle and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fakeStyle and Typeface.ITALIC != 0) paint.textSkewX = -0.25f

        paint.typeface = newTypeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, newType)
    }
}
