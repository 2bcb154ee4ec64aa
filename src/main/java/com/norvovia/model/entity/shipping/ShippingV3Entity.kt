/*
 * Shipping destination record that Gson maps from snake_case JSON keys through
 * @field:SerializedName, with the address held as a nested object. Nullable fields default to null
 * when the class is built directly in Kotlin.
 */
package com.norvovia.model.entity.shipping

import com.google.gson.annotations.SerializedName

data class ShippingV3Entity(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("info_alias") val nickName: String? = null,
    @field:SerializedName("phone_number") val phoneNumber: String,
    @field:SerializedName("address") val address: AddressEntity,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("latest_shipping") val isLatestShipping: Boolean? = null,
    @field:SerializedName("pccc") val customClearanceCode: String? = null,
    @field:SerializedName("is_default") val isDefault: Boolean? = null
) {
    data class AddressEntity(
        @field:SerializedName("main") val main: String,
        @field:SerializedName("detail") val detail: String? = null,
        @field:SerializedName("zipcode") val zipCode: String
    ) {
        /**
         * Joins main and detail with one space when detail is non-null, so "12 Elm St" and "Apt 3"
         * give "12 Elm St Apt 3"; a null detail returns main alone.
         */
        fun getFullAddress(): String = detail?.let { "$main $it" } ?: main
    }
}
