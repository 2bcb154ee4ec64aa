/*
 * Gson maps each field from its snake_case JSON key. Every field except pushes is nullable or has
 * a null, 0 or false default, so a member missing most keys still gives those values.
 * confirmPcccAt is read as a Date, while createdAt and confirmMarketingSmsAt stay raw strings that
 * callers must parse themselves. sizes is a free-form key-to-value map with no fixed keys in this
 * class.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The signed-in member as the v3 member endpoints return it. */
data class MemberV3Entity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("errors") val errors: Errors? = null,
    @SerializedName("gender_id") val genderId: String? = null,
    @SerializedName("has_password") val hasPassword: Boolean = false,
    @SerializedName("connected_social_accounts") val connectedSocialAccounts: List<String>? = null,
    @SerializedName("confirm_marketing_sms_at") val confirmMarketingSmsAt: String? = null,
    @SerializedName("pccc") val customClearanceCode: String? = null,
    @SerializedName("confirm_pccc_at") val confirmPcccAt: Date? = null,
    @SerializedName("birth_year") val birthYear: Int? = null,
    @SerializedName("purpose") val purpose: String? = null,
    @SerializedName("age_group") val ageGroup: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("weight") val weight: Int? = null,
    @SerializedName("sizes") val sizes: Map<String, String>? = null,
    @SerializedName("pushes") val pushes: PushInfoEntity,
    @SerializedName("created_at") val createdAt: String? = null
) {
    /**
     * Holds the messages for each field, one list per input; the outer errors field stays null
     * when the response carries no errors object.
     */
    data class Errors(
        @SerializedName("email") val email: List<String>,
        @SerializedName("password") val password: List<String>,
        @SerializedName("password_confirmation") val passwordConfirmation: List<String>
    )
}
