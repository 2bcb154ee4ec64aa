package com.norvovia.model.entity.shipping

import com.google.gson.annotations.SerializedName as c_2

data class ShippingV3Entity(
    @field:c_2("id") val id: Int,
    @field:c_2("name") val name: String,
    @field:c_2("info_alias") val nickName: String? = null,
    @field:c_2("phone_number") val phoneNumber: String,
    @field:c_2("address") val address: AddressEntity,
    @field:c_2("message") val message: String,
    @field:c_2("latest_shipping") val isLatestShipping: Boolean? = null,
    @field:c_2("pccc") val customClearanceCode: String? = null,
    @field:c_2("is_default") val isDefault: Boolean? = null
) {
    data class AddressEntity(
        @field:c_2("main") val main: String,
        @field:c_2("detail") val detail: String? = null,
        @field:c_2("zipcode") val zipCode: String
    ) {
        /**
         * A null detail yields main alone; otherwise main and detail are joined by one space, so
         * "Main St" and "101" give "Main St 101".
         */
        fun getFullAddress(): String = detail?.let { "$main $it" } ?: main
    }
}
