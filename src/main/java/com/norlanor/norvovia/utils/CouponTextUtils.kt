/*
 * Fills a TextView with a coupon's discount, formatted according to the coupon's discount type.
 */
package com.norlanor.norvovia.utils

import android.widget.TextView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.DiscountType
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Coupon

object CouponTextUtils {
    fun setDiscountText(textView: TextView, coupon: Coupon) {
        textView.text = when (DiscountType.fromValue(coupon.discountType)) {
            // Rate values are fractions, so 0.15 becomes 15 before formatting; toInt truncates, so
            // 0.155 also gives 15.
            DiscountType.RATE -> textView.context.getString(R.string.format_percent, (coupon.discountValue * 100).toInt())
            DiscountType.FLAT -> NumberFormatter.formatWithPattern(coupon.discountValue.toInt(), textView.context.getString(R.string.price_format))
            else -> null
        }
    }

}
