/*
 * Formats integers for display and parses price strings back, mostly through one shared grouping
 * DecimalFormat. Parsed strings fall back to 0 when parsing fails. Results are then placed into
 * String.format patterns, many of them taken from string resources.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.Coupon
import java.text.DecimalFormat
import java.text.ParseException

object NumberFormatter {
    /** Callers reach the object as NumberFormatter.instance. */
    val instance get() = this

    /**
     * Groups digits in threes, e.g. 1234567 becomes "1,234,567".
     */
    private val defaultFormat = DecimalFormat("##,###,###")

    fun formatPriceText(number: String) = formatNumber(number.toNumber())

    fun formatCompact(number: Number) = number.let {
        val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
        val numValue = it.toLong()
        // E.g. 1500: log10 is 3.18, so value is 3 and base is 1, which gives "1.5k". 999 gives
        // value 2 and plain "999". Zero and negative inputs also fall through to the plain branch.
        val value = Math.floor(Math.log10(numValue.toDouble())).toInt()
        val base = value / 3
        if (value >= 3 && base < suffix.size) {
            val numberFormat = DecimalFormat("#0.0")
            val baseValue = Math.pow(10.0, (base * 3).toDouble())
            val value = numberFormat.format(numValue / baseValue)
            value + suffix[base]
        } else {
            DecimalFormat("#,##0").format(numValue)
        }
    }

    fun formatNumber(number: Int): String = defaultFormat.format(number.toLong())
    fun formatSigned(price: Int, format: String): String {
        // A positive price gets a leading minus before the pattern, e.g. 1000 with "%s" gives
        // "-1,000". Zero or a negative price is formatted unchanged.
        return if (price > 0) {
            "-${format.format(defaultFormat.format(price.toLong()))}"
        } else {
            format.format(defaultFormat.format(price.toLong()))
        }
    }

    fun formatWithPattern(price: Int, format: String): String {
        return format.format(defaultFormat.format(price.toLong()))
    }

    fun formatPriceWithPattern(price: String, format: String): String {
        return formatWithPattern(price.toNumber(), format)
    }

    fun formatQuantity(context: Context, quantityInfo: String?, selectedCount: Int?) =
            if (quantityInfo.isNullOrEmpty()) {
                context.getString(R.string.quantity_format, selectedCount)
            } else {
                "%s / %s".format(quantityInfo, context.getString(R.string.quantity_format, selectedCount))
            }

    fun getUsablePriceLimitText(context: Context, coupon: Coupon): String {
        // A missing limit is shown as 0.
        val usablePriceLimit = coupon.usablePriceLimitGte ?: 0
        val pattern = context.getString(
                if (coupon.isTypeMultiple) {
                    R.string.message_coupon_usable_price_limit_gte_with_type_multiple
                } else {
                    R.string.message_coupon_usable_price_limit_gte_with_type_single
                })
        return NumberFormatter.formatWithPattern(usablePriceLimit, pattern)
    }

    fun parseDigits(price: String): Int {
        return try {
            "[^\\d]".toRegex().replace(price, "").toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Maps 0 to null; the next function decides on its check argument instead of its receiver.
     */
    fun Int.toIntegerOrNull() = if (this == 0) null else this
    fun Int.toIntegerOrNullIfZero(check: Int) = if (check == 0) null else this

    private fun String.toNumber(): Int {
        return try {
            // Parsing reads the longest readable prefix, so "1,200abc" gives 1200; text with no
            // leading number throws ParseException and yields 0.
            defaultFormat.parse(this)?.toInt() ?: 0
        } catch (e: ParseException) {
            0
        }
    }
}
