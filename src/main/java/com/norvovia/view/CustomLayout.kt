/*
 * A ConstraintLayout that paints one of two solid backgrounds, each optionally rounded and
 * stroked, built from its XML attributes. The init block builds both drawables once. After that,
 * setEnabled and setSelected only swap which one is the background: true shows the primary
 * drawable and false the secondary. Both setters write the same background, so whichever runs last
 * decides what is shown.
 */
package com.norvovia.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.R

class CustomLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
	private var enabledState = true
	private var primaryBackground: GradientDrawable? = null
	private var secondaryBackground: GradientDrawable? = null
	
	init {
		val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomLayout)
		try {
			val enabled = ta.getBoolean(R.styleable.CustomLayout_Enabled, true)
			val radius: Float =
				ta.getDimension(R.styleable.CustomLayout_CornerRadius, -1f)
			
			val primaryStartColor: Int =
				ta.getColor(R.styleable.CustomLayout_PrimaryStartColor, -1)
			val primaryStrokeWidth: Int =
				ta.getDimensionPixelSize(R.styleable.CustomLayout_PrimaryStrokeWidth, -1)
			val primaryStrokeColor: Int =
				ta.getColor(R.styleable.CustomLayout_PrimaryStrokeColor, -1)
			// Both gradient stops get the same color, so the drawable paints a flat fill and the
			// orientation has no visible effect.
			var colors = intArrayOf(primaryStartColor, primaryStartColor)
			primaryBackground =
				GradientDrawable(GradientDrawable.Orientation.BL_TR, colors)
			if (radius != -1f) {
				primaryBackground!!.cornerRadius = radius
			}
			// Every int is a valid color, so getColor's default of -1 cannot show that the stroke
			// color is absent; hasValue is checked instead. Width and radius do use -1 as the "not
			// set" marker.
			if (primaryStrokeWidth != -1 && ta.hasValue(R.styleable.CustomLayout_PrimaryStrokeColor)) {
				primaryBackground!!.setStroke(primaryStrokeWidth, primaryStrokeColor)
			}
			
			val secondaryStartColor =
				ta.getColor(R.styleable.CustomLayout_SecondaryStartColor, -1)
			val secondaryStrokeWidth =
				ta.getDimensionPixelSize(R.styleable.CustomLayout_SecondaryStrokeWidth, -1)
			val secondaryStrokeColor =
				ta.getColor(R.styleable.CustomLayout_SecondaryStrokeColor, -1)
			colors = intArrayOf(secondaryStartColor, secondaryStartColor)
			secondaryBackground =
				GradientDrawable(GradientDrawable.Orientation.BL_TR, colors)

			if (radius != -1f) {
				secondaryBackground?.cornerRadius = radius
			}
			if (secondaryStrokeWidth != -1 && ta.hasValue(R.styleable.CustomLayout_SecondaryStrokeColor)) {
				secondaryBackground?.setStroke(secondaryStrokeWidth, secondaryStrokeColor)
			}
			
			// Only the drawable is chosen here; the view's own enabled state is left as it was.
			background = if (enabled) primaryBackground else secondaryBackground
		} catch (ex: Exception) {
			
		}
		// Any exception above is swallowed, which can leave the background unset, and the
		// attributes are still recycled.
		ta.recycle()
		// Clipping to the outline makes children follow the rounded corners of the background.
		clipToOutline = true
	}
	
	override fun setEnabled(enabled: Boolean) {
		enabledState = enabled
		background = if (enabled) primaryBackground else secondaryBackground
		super.setEnabled(enabled)
	}
	
	override fun setSelected(selected: Boolean) {
		enabledState = selected
		background = if (selected) primaryBackground else secondaryBackground
		super.setSelected(selected)
	}
}
