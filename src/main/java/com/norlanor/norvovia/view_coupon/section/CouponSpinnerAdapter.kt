/*
 * Spinner adapter over mixed items. A String is shown as it is, a MyCoupon by its coupon name, and
 * anything else as blank text. Position 0 serves as a placeholder: it is drawn gray and reported
 * as disabled so it cannot be picked from the dropdown. The closed view and the dropdown rows use
 * the same text and colors and are cut to one ellipsized line. The casts need the resource layout
 * to be a TextView.
 */
package com.norlanor.norvovia.view_coupon.section

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.MyCoupon

class CouponSpinnerAdapter(
        context: Context,
        resource: Int
) : ArrayAdapter<Any>(context, resource) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = when (val item = super.getItem(position)) {
            is String -> item
            is MyCoupon -> item.oldDiscountCoupon.name
            else -> ""
        }
        // Placeholder row in plain gray; real items use the app's gray color resource.
        if (position == 0) {
            view.setTextColor(Color.GRAY)
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_10))
        }
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = when (val item = super.getItem(position)) {
            is String -> item
            is MyCoupon -> item.oldDiscountCoupon.name
            else -> ""
        }
        if (position == 0) {
            view.setTextColor(Color.GRAY)
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_10))
        }
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
        return view
    }

    /**
     * Makes the placeholder at position 0 unselectable, while every other row stays enabled.
     */
    override fun isEnabled(position: Int) = position != 0

}
