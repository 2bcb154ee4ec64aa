/*
 * Describes a coupon read from JSON, including an optional issue status, deep link and expiry
 * time, and answers simple questions about it. isUsed compares the nested status code with the
 * uppercase companion constant ALREADY_ISSUED. isValidDeepLink checks the nested link's url.
 */
package com.norvovia.model.entity

import java.util.Date

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CouponV3Entity(
	@SerializedName("id") val id: Int,
	@SerializedName("name") val name: String,
	@SerializedName("description") val description: String? = null,
	@SerializedName("image_url") val imageUrl: String,
	@SerializedName("discount_type") val discountType: String,
	@SerializedName("discount_value") val discountValue: Double,
	@Expose @SerializedName("discount_price_limit") val discountPriceLimit: Int,
	@SerializedName("usable_product_options_count_type") val usableProductOptionsCountType: String,
	@Expose @SerializedName("usable_price_limit") val usablePriceLimit: Int,
	@Expose @SerializedName("issuable_time_limit") val issuableTimeLimit: Date? = null,
	@Expose @SerializedName("usable_hours_from_issue") val usableHoursFromIssue: Long?,
	@Expose @SerializedName("deep_link") val deeplink: DeepLinkEntity? = null,
	@Expose @SerializedName("status") val status: StatusEntity? = null,
	@Expose @SerializedName("expire_at") val expireAt: Date? = null
) {

	fun isTypeMultiple(): Boolean {
		return usableProductOptionsCountType == "multiple"
	}

	fun isUsed(): Boolean {
		// A missing status object counts as not used.
		val status = status ?: return false
		// The comparison is case-sensitive, so only the exact uppercase ALREADY_ISSUED matches.
		return status.code == ALREADY_ISSUED
	}

	fun isValidDeepLink(): Boolean {
		return try {
			// This returns false when deeplink is null, its url is null, or the url is empty,
			// because the ?. chain yields null, which isNullOrEmpty treats as empty.
			!deeplink?.url.isNullOrEmpty()
		} catch (e: Exception) {
			false
		}
	}

	inner class StatusEntity(
		@Expose @SerializedName("code") val code: String,
		@Expose @SerializedName("text") val text: String
	)

	inner class DeepLinkEntity(
		@Expose @SerializedName("text") val text: String,
		@Expose @SerializedName("url") val url: String
	)

	/**
	 * These are plain vals rather than const values.
	 */
	companion object {

		// status codes
		val ISSUABLE = "ISSUABLE"
		val ALREADY_ISSUED = "ALREADY_ISSUED"
		val EXCEED_ISSUABLE_TIME = "EXCEED_ISSUABLE_TIME"
		val EXCEED_LIMIT_TOTAL_COUNT = "EXCEED_LIMIT_TOTAL_COUNT"
		val EXCEED_LIMIT_MEMBER_COUNT = "EXCEED_LIMIT_MEMBER_COUNT"

	}

}
