package formatter

import java.text.NumberFormat
import java.util.Locale

/** Number formatting of prices and counts (written once; only the members callers use): 12000 -> "12,000". */
object PriceFormatter {
    fun format(value: Number): String = NumberFormat.getNumberInstance(Locale.KOREA).format(value)
    fun toNumber(value: Int): Long = value.toLong()
    fun toPrice(value: Int?): Long = (value ?: 0).toLong()
}
