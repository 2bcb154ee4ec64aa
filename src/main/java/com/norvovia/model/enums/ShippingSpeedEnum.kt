/*
 * Maps shipping speeds to strings; from returns null, not a default, for null or unknown input.
 */
package com.norvovia.model.enums

enum class ShippingSpeedEnum(val value: String) {
    FAST("fast"),
    SLOW("slow");

    companion object {
        fun from(shippingSpeed: String?): ShippingSpeedEnum? {
            ShippingSpeedEnum.values().forEach {
                if (it.value == shippingSpeed) {
                    return it
                }
            }
            return null
        }
    }
}
