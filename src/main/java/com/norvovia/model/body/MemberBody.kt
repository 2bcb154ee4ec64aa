/*
 * Gson request bodies for member endpoints: a phone number with a marketing SMS consent flag, and
 * optional profile details that default to null. Both nested classes implement the MemberBody
 * marker interface, so they share one type.
 */
package com.norvovia.model.body

import com.norvovia.model.ui.my_edit.MyEditProfileModel

import com.google.gson.annotations.SerializedName

interface MemberBody {
    data class PhoneNumberBody(
        @SerializedName("phone_number") val phoneNumber: String,
        @SerializedName("confirm_marketing_sms") val confirmMarketingSms: Boolean,
    ) : MemberBody

    data class InfoBody(
        @SerializedName("pccc") val pccc: String? = null,
        @SerializedName("birth_year") val birthYear: Int? = null,
        @SerializedName("purpose") val purpose: String? = null,
        @SerializedName("height") val height: Int? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("sizes") val sizes: Map<String, Any>? = null,
    ) : MemberBody {

        /**
         * Builds the info body from the edit-profile model, sending customClearanceCode as pccc
         * and copying the other fields in order.
         */
        constructor(model: MyEditProfileModel) : this(
            model.customClearanceCode,
            model.birthYear,
            model.purpose,
            model.height,
            model.weight,
            model.sizes as Map<String, Any>?,
        )
    }
}
