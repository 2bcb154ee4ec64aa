/*
 * Holds a pickup address as read by Gson and joins its main and detail parts into one line on
 * first read of fullAddress. The result is cached until the setter replaces it.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

data class OrderDetailProductPickupAddressV3Entity(
    @field:SerializedName("main")
    var main: String? = null,

    @field:SerializedName("detail")
    var detail: String? = null,

    @field:SerializedName("zipcode")
    var zipCode: String? = null
) {
    private var fullAddressField: String? = null
    var fullAddress: String?
        get() {
            if (fullAddressField == null) {
                // Both parts must be non-null or the result is an empty string; e.g. main "A" and
                // detail "B" give "A B". Changing main or detail later does not refresh a cached
                // value.
                fullAddressField = if (main != null && detail != null) {
                    "$main $detail"
                } else {
                    ""
                }
            }

            return fullAddressField
        }
        set(value) {
            fullAddressField = value
        }
}
