package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName

/** One cart row: the product, the chosen option and how many of it. */
data class BasketV3Entity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("selected_count") val selectedCount: Int = 0,
    @SerializedName("option") val option: ProductDetailEntity.OptionInfoEntity.OptionDataEntity,
    @SerializedName("product") val productDetailEntity: ProductDetailEntity,
    @SerializedName("tracking_data") val trackingData: TrackingDataEntity? = null
) {
    /** Unit price with the option's extra price (as PurchaseIntentModel sums it). */
    val optionAddPrice: Int get() = productDetailEntity.price + option.optionPrice
    val optionAddPreviousPrice: Int get() = productDetailEntity.prevPrice + option.optionPrice
}
