/*
 * ProductEntity holds one product as Gson maps it from JSON, with defaults for absent fields and a
 * few client-side flags such as selection and pin-edit mode. Its helper methods derive display
 * values from the raw fields: a shipping-speed enum, a thumbnail URL and a resized photo URL. None
 * of them change the entity's state.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import com.norvovia.model.enums.ShippingSpeedEnum
import java.util.Date

/**
 * 제품 엔터티
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate", "SpellCheckingInspection")
data class ProductEntity(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("photo_url") val photoUrl: String = "",
        @SerializedName("url") val url: String = "",
        @SerializedName("discount_rate") val discountRate: String? = "",
        @SerializedName("price") val price: Int = 0,
        @SerializedName("store_id") val storeId: Long = 0,
        @SerializedName("prev_price") val prevPrice: Int = 0,
        @SerializedName("gender_id") val genderId: String = "",
        @SerializedName("created_at") val createdAt: Date = Date(),
        @SerializedName("updated_at") val updatedAt: Date = Date(),
        @SerializedName("store") var store: StoreEntity = StoreEntity(),
        @SerializedName("status") var status: String = "",
        @SerializedName("shipping_speed") val shippingSpeed: String? = null,
        @SerializedName("order_product_reviews_summary_data") var orderProductReviewsSummaryData: OrderProductReviewsSummaryEntity? = null,
        @SerializedName("is_selected") var isSelected: Boolean = false,
        @SerializedName("info") val info: ProductInfoEntity? = null,
        @SerializedName("discount_price_using_coupon") val discountPriceUsingCoupon: Int = 0,
        @SerializedName("total_stock_count") val totalStockCount: Int = 0,
        @SerializedName("tags") val tags: List<String>? = null,
        @SerializedName("review_summaries") val reviewSummaries: ReviewSummariesEntity? = null,
        var isMyPinEditMode : Boolean = false,
        @SerializedName("virtual_brand") val isVirtualBrand: Boolean = false
) {
    // The result is nullable, so callers must handle a raw value that maps to no
    // ShippingSpeedEnum.
    fun getShippingSpeed(): ShippingSpeedEnum? {
        return ShippingSpeedEnum.from(this.shippingSpeed)
    }

    fun getProductImageThumb(): String {
        return try {
            // This takes the first main image and falls back to photoUrl when info, images or main
            // is null or main is empty. Any NullPointerException here yields an empty string
            // instead.
            this.info?.images?.main?.firstOrNull() ?: this.photoUrl
        } catch (e: NullPointerException) {
            ""
        }
    }

    fun getResizedPhotoUrl(screenWidth: Int): String {
        // 화면 너비의 1/3 크기로 리사이즈 요청
        val fullScreenWidth = screenWidth / 3
        return if (fullScreenWidth > 0) {
            // For example, a screenWidth of 1080 gives 360, so this returns photoUrl followed by
            // "?resize=360".
            photoUrl.plus("?resize=$fullScreenWidth")
        } else {
            // A width under 3 (including negatives) divides to zero or less, so the URL is left
            // unchanged.
            photoUrl
        }
    }

}
