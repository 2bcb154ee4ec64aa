package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

/**
 * Snake_case JSON keys map to camelCase properties through SerializedName. Unannotated properties
 * use their own names as keys.
 */
data class Member(
	val id: Int = 0,
	val email: String?,
	@SerializedName("phone_number")
	val phoneNumber: String?,
	val token: String?,
	@SerializedName("shipping_infos")
	val shippingInfos: List<ShippingInfos>,
	val status: String?,
	val errors: Errors?,
	@SerializedName("gender_id")
	val genderId: String?,
	@SerializedName("has_password")
	val hasPassword: Boolean = false,
	@SerializedName("connected_social_accounts")
	val connectedSocialAccounts: List<String>,
	@SerializedName("confirm_marketing_sms_at")
	val confirmMarketingSmsAt: String?
) {
	/**
	 * Messages grouped by form field, with one list per field; a field without errors is left out.
	 */
	data class Errors(
		val email: List<String>?,
		val password: List<String>?,
		@SerializedName("password_confirmation")
		val passwordConfirmation: List<String>?
	)
}
