/*
 * Member update request. Every field is nullable and defaults to null, so callers may pass any
 * subset.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class UpdateMemberBody(
        @SerializedName("gender_id") val genderId: String ?= null,
        @SerializedName("phone_number") val phoneNumber: String ?= null,
        @SerializedName("confirm_marketing_sms") val confirmMarketingSms: Boolean ?= null
)
