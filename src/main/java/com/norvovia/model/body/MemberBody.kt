package com.norvovia.model.body

import com.norvovia.model.ui.my_edit.MyEditProfileModel

import com.google.gson.annotations.SerializedName as JsonName

interface MemberBody {
    data class PhoneNumberBody(
        @JsonName("phone_number") val phoneNumber: String,
        @JsonName("confirm_marketing_sms") val confirmMarketingSms: Boolean,
    ) : MemberBody

    /**
     * Every field defaults to null, so a caller can fill only the profile fields it sets.
     */
    data class InfoBody(
        @JsonName("pccc") val pccc: String? = null,
        @JsonName("birth_year") val birthYear: Int? = null,
        @JsonName("purpose") val purpose: String? = null,
        @JsonName("height") val height: Int? = null,
        @JsonName("weight") val weight: Int? = null,
        @JsonName("sizes") val sizes: Map<String, Any>? = null,
    ) : MemberBody {

        /**
         * Arguments are positional and must follow the declared field order. The model's
         * customClearanceCode fills pccc.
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
