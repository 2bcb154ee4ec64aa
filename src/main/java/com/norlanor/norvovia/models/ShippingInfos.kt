/*
 * Parcelable, Gson-mapped shipping entry whose nullable fields start with placeholder defaults,
 * plus two checks that report missing required fields or a phone that fails validation.
 */
package com.norlanor.norvovia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.utils.InputValidator
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShippingInfos(
    @SerializedName("id") var id: Int? = -1,
    @SerializedName("name") var name: String? = "",
    @SerializedName("phone_number") var phoneNumber: String? = "",
    @SerializedName("address") var address: Address? = Address(),
    @SerializedName("message") var message: String? = "",
    @SerializedName("info_alias") var infoAlias: String? = ""
) : Parcelable {

    /**
     * Returns true when the name or alias is empty, the phone fails validation, or the main
     * address or zip code is empty; a null phone is checked as an empty string.
     */
    fun isAddAddressValueInvalid(): Boolean {
        if (name.isNullOrEmpty() || infoAlias.isNullOrEmpty())
            return true
        if (!InputValidator.isPhoneValid(phoneNumber ?: ""))
            return true
        return address?.main.isNullOrEmpty() || address?.zipCode.isNullOrEmpty()
    }

    /**
     * Runs the same checks as the add check but does not require an alias.
     */
    fun isEmptyAddress(): Boolean {
        if (name.isNullOrEmpty())
            return true
        if (!InputValidator.isPhoneValid(phoneNumber ?: ""))
            return true
        return address?.main.isNullOrEmpty() || address?.zipCode.isNullOrEmpty()
    }
}
