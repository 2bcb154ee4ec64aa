/*
 * Models one ordered product and the parent order, payment, virtual-bank deposit, status, review
 * and partner shipping data nested under it, with each constructor property bound to a JSON key
 * through Gson's @SerializedName. The properties declared in the class body carry no serialized
 * names, so any Gson mapping of them uses their own field names. The two accessor pairs derive
 * display values: a tracking link from trackingUrl plus the product order number, and a thumbnail
 * cached in imageThumb.
 */
package com.norvovia.model.entity

import java.util.Date
import com.google.gson.annotations.SerializedName

data class OrderProductsEntity(
    @SerializedName("auto_pick_up")
    var autoPickUp: Boolean,
    @SerializedName("option") var option: OptionsDataEntity? = null,
    @SerializedName("order") var order: OrderEntity? = null,
    @SerializedName("process_group") var processGroup: String? = null,
    @SerializedName("process") var process: String? = null,
    @SerializedName("total_prev_price") var totalPrevPrice: Int = 0,
    @SerializedName("total_price") var totalPrice: Int = 0,
    @SerializedName("consumed_point") var consumedPoint: Int = 0,
    @SerializedName("discount_coupon_price") var discountCouponPrice: Int = 0,
    @SerializedName("paid_price") var paidPrice: Int = 0,
    @SerializedName("shipping_info_from_partner")
    var shippingInfoFromPartner: ShippingInfoFromPartnerEntity? = null,
    @SerializedName("order_num") val productOrderNum: String? = null,
    @SerializedName("product") var product: PartnerProductEntity? = null,
    @SerializedName("current_status") var currentStatus: CurrentStatusEntity? = null,
    @SerializedName("shipping_info") val shippingInfo: LegacyShippingInfoEntity? = null,
    @SerializedName("is_review_creatable") var isReviewCreatable: Boolean = false,
    @SerializedName("review") val reviewInfo: ReviewInfoEntity? = null,
    @SerializedName("pick_up_address") val pickUpAddressLegacy: AddressLegacyEntity? = null
){
    var detailV3TotalPrice: Int = 0
    var detailV3PaidPrice: Int = 0
    var memberClosetId: Int? = null
    var v3OrderNum : String? = null
    var trackingUrl: String? = null

    private var imageThumb: String? = null

    fun getShippingTrackingUrl(): String {
        // A null trackingUrl becomes empty, so the result then starts with the slash; for example,
        // trackingUrl "t" and order number "A1" give "t/A1".
        val str = StringBuilder(trackingUrl ?: "").append("/").append(productOrderNum)
        return str.toString()
    }
    // Lazily falls back to the product's first main image, or "" when there is none
    fun getImageThumb(): String? {
        // Only null triggers the lookup, and the empty-string fallback is cached, so a product
        // attached later is not picked up unless setImageThumb(null) clears the cache first.
        if (imageThumb == null) {
            imageThumb = product?.images?.main?.getOrNull(0) ?: ""
        }
        return imageThumb
    }
    fun setImageThumb(imageThumb: String?) {
        this.imageThumb = imageThumb
    }

    /**
     * Order-level counterpart of the product's price fields; the five Int amounts have no
     * defaults, so code constructing it directly must pass each one.
     */
    data class OrderEntity(
        @SerializedName("vbank_info")
        var vbankInfo: VbankInfoEntity? = null,
        @SerializedName("order_num") var orderNum: String? = null,
        @SerializedName("total_prev_price") var totalPrevPrice: Int,
        @SerializedName("total_price") var totalPrice: Int,
        @SerializedName("consumed_point") var consumedPoint: Int,
        @SerializedName("discount_coupon_price") var discountCouponPrice: Int,
        @SerializedName("paid_price") var paidPrice: Int,
        @SerializedName("created_at") var createdAt: Date? = null,
        @SerializedName("paid_at") var paidAt: Date? = null,
        @SerializedName("pay_status") var payStatus: String? = null,
        @SerializedName("pay_method_detail") var payMethod: String? = null

    ){
        data class VbankInfoEntity(
            @SerializedName("name") var name: String?,
            @SerializedName("num") var num: String?,
            @SerializedName("amount") var amount: Int,
            @SerializedName("holder") var holder: String?,
            @SerializedName("date") var date: Date?
        )
    }

    data class CurrentStatusEntity(
        @SerializedName("text") val text: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("next_statuses") val nextStatuses:
        List<NextStatusesEntity> = emptyList(),
        @SerializedName("created_at") val createdAt: Date = Date()
    )

    /**
     * The review type has no default and is non-null, so every instance needs one even when
     * reviewId is null.
     */
    data class ReviewInfoEntity(
        @SerializedName("id")
        val reviewId: Long? = null,

        @SerializedName("type")
        val existReviewType: ExistReviewsEntity
    )

    data class ShippingInfoFromPartnerEntity(
        @SerializedName("delivery_num") val deliveryNum: String?,
        @SerializedName("delivery_company") val deliveryCompany: String?,
        @SerializedName("tracking_url") val trackingUrl: String?
    ) {
        /**
         * True when either the delivery number or the company is null or empty; trackingUrl is not
         * checked, so a number "123" with a null company still counts as empty.
         */
        fun isEmpty(): Boolean {
            return this.deliveryNum.isNullOrEmpty() || this.deliveryCompany.isNullOrEmpty()
        }
    }
}
