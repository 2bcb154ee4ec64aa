/*
 * Holds a coupon read by Gson from JSON keys, and can also be built from a CouponV3Entity so
 * either source yields the same shape. The conversion fills the gaps the newer entity allows: a
 * missing description becomes an empty string, and a missing issuable time becomes the moment of
 * conversion.
 */
package com.norvovia.model.entity

import java.util.Date

import com.google.gson.annotations.SerializedName

data class CouponEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("discount_type") val discountType: String,
    @SerializedName("discount_value") val discountValue: Double,
    @SerializedName("discount_price_limit_lte") val discountPriceLimitLte: Int?,
    @SerializedName("usable_product_options_count_type") val usableProductOptionsCountType: String,
    @SerializedName("usable_price_limit_gte") val usablePriceLimitGte: Int?,
    @SerializedName("issuable_time_lte") val issuableTimeLte: Date
) {
    /**
     * The V3 fields discountPriceLimit and usablePriceLimit map onto discountPriceLimitLte and
     * usablePriceLimitGte.
     */
    constructor(entity: CouponV3Entity): this(
        id = entity.id,
        name = entity.name,
        description = entity.description ?: "",
        imageUrl = entity.imageUrl,
        discountType = entity.discountType,
        discountValue = entity.discountValue,
        discountPriceLimitLte = entity.discountPriceLimit,
        usableProductOptionsCountType = entity.usableProductOptionsCountType,
        usablePriceLimitGte = entity.usablePriceLimit,
        issuableTimeLte = entity.issuableTimeLimit ?: Date()
    )

    /**
     * This matches only the exact lowercase value "multiple", so any other casing or value counts
     * as not multiple.
     */
    fun isTypeMultiple(): Boolean {
        return usableProductOptionsCountType == "multiple"
    }
}
