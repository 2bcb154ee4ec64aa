package common

import formatter.PriceFormatter

/** Price text of the MVVM screens (only what callers use): 12000 -> "12,000". */
object PriceUtil {
    fun toPriceText(price: Int?): String = PriceFormatter.format(price ?: 0)
}
