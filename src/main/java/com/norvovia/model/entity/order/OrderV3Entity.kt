/*
 * Gson model of one row in the order list. Compared with the detail product, option is nullable
 * here, and there are no shipping, pickup, delivery or price fields.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

/** One ordered product in the order list. */
data class OrderV3Entity(
    @SerializedName("order_num")
    val orderNum: String = "",
    @SerializedName("order_product_num")
    val orderProductNum: String = "",
    @SerializedName("product")
    val product: OrderProductV3Entity,
    @SerializedName("option")
    val option: OrderOptionV3Entity? = null,
    @SerializedName("current_status")
    val currentStatus: OrderCurrentStatusV3Entity? = null,
    @SerializedName("virtual_account_info")
    val virtualAccountInfo: OrderVirtualAccountV3Entity? = null,
    @SerializedName("reviewable_type")
    val reviewableType: OrderReviewableTypeV3Entity? = null,
    @SerializedName("review_id")
    val reviewId: Long? = null
) {
    /**
     * Gives the first main image, or null when the list is null or empty.
     */
    val imageThumb: String?
        get() = product.images.main?.firstOrNull()
}
