/*
 * Delivery filter options whose strings are compared in fromValue. DEFAULT carries null, so
 * fromValue(null) matches it through null == null, and any unknown string also falls back to
 * DEFAULT.
 */
package com.norlanor.norvovia.analytics

enum class DeliveryFilter(val originalValue:String?){
    DEFAULT(null),
    INCLUDE_DELIVERY_GOOD("only_excellent"),
    EXCLUDE_DELIVERY_DELAYED("except_bad");

    private var value:String? = originalValue

    fun getValue():String ? = value

    companion object {
        fun fromValue(value: String?): DeliveryFilter {
            val filters = DeliveryFilter.values()
            for (f in filters) {
                if (value == f.getValue()) {
                    return f
                }
            }
            return DEFAULT
        }
    }
}
