/*
 * Gson model of one product inside an order's detail. Each field is read from the key named in its
 * @SerializedName, and product is the only property without a default. Status data, pickup and
 * delivery data, the virtual account and the review flags all sit beside the price breakdown.
 * imageThumb derives the list thumbnail from the product's images.
 */
package com.norvovia.model.entity.order

import com.google.gson.annotations.SerializedName

/** One ordered product of an order's detail, with its status, option, prices and shipping. */
data class OrderDetailProductsV3Entity(
    @SerializedName("order_num")
    val orderNum: String = "",
    @SerializedName("order_product_num")
    val orderProductNum: String = "",
    @SerializedName("product")
    val product: OrderProductV3Entity,
    @SerializedName("option")
    val option: OrderOptionV3Entity = OrderOptionV3Entity(),
    @SerializedName("current_status")
    val currentStatus: OrderCurrentStatusV3Entity? = null,
    @SerializedName("next_statuses")
    val nextStatuses: List<OrderNextStatusesV3Entity> = emptyList(),
    @SerializedName("total_price")
    val totalPrice: Int = 0,
    @SerializedName("consumed_point")
    val consumedPoint: Int = 0,
    @SerializedName("discounted_coupon_price")
    val discountedCouponPrice: Int = 0,
    @SerializedName("paid_price")
    val paidPrice: Int = 0,
    @SerializedName("shipping_info")
    val shippingInfo: OrderProductShippingInfoV3Entity? = null,
    @SerializedName("auto_pick_up")
    val autoPickUp: Boolean? = null,
    @SerializedName("pick_up_address")
    val pickupAddress: OrderDetailProductPickupAddressV3Entity? = null,
    @SerializedName("delivery_info")
    val deliveryInfo: OrderProductDeliveryInfoV3Entity? = null,
    @SerializedName("virtual_account_info")
    val virtualAccountInfo: OrderVirtualAccountV3Entity? = null,
    @SerializedName("is_review_creatable")
    val isReviewCreatable: Boolean = false,
    @SerializedName("reviewable_type")
    val reviewableType: OrderReviewableTypeV3Entity? = null,
    @SerializedName("review_id")
    val reviewId: Long? = null,
    @SerializedName("member_closet_id")
    val memberClosetId: Int? = null
) {
    // Returns the first entry of the product's main image list, or null when that list is null or
    // empty. images itself is read without a null check.
    val imageThumb: String?
        get() = product.images.main?.firstOrNull()
}
