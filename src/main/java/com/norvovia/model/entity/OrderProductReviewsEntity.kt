/*
 * Gson-mapped model of one order product review, with nested types for the reviewer, the ordered
 * product's options and the flags for which kinds of review exist. The properties isPhotoReview,
 * rating and imageThumb fill themselves on first read from other fields and then keep that value.
 * Assigning null to any of them makes the next read work it out again.
 */
package com.norvovia.model.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class OrderProductReviewsEntity(
    @SerializedName("id")                 val id: Long = 0L,
    @SerializedName("satisfaction")       var satisfaction: Double = 0.0,
    @SerializedName("size")               var size: String? = null,
    @SerializedName("color")              var color: String? = null,
    @SerializedName("shipping")           var shipping: String? = null,
    @SerializedName("content")            var content: String? = null,
    @SerializedName("like_count")         var likeCount: Int = 0,
    @SerializedName("created_at")         val createdAt: Date? = null,
    @SerializedName("updated_at")         val updatedAt: Date? = null,
    @SerializedName("order_product")      val orderProduct: OrderProduct? = null,
    @SerializedName("member")             val member: Member? = null,
    @SerializedName("userable_info")      var userableInfo: UserableInfoEntity? = null,
    @SerializedName("photo_urls")         var photoUrls: List<String>? = null,
    @SerializedName("images")             var images: CommonImagesEntity? = null,
    @SerializedName("images_count")       var imagesCount: Int = 0,
    @SerializedName("type")               val type: ProductExistReviewsEntity? = null,
    val productId: Long? = null,
) {
    var isPhotoReview: Boolean? = null // 사진 리뷰 여부
        get() {
            // A null value falls back to type?.photo, or false when type is missing. A value that
            // was set directly is returned unchanged.
            if (field == null) {
                field = type?.photo ?: false
            }
            return field
        }

    var rating: Float? = null // 만족도
        get() {
            if (field == null) {
                // Converts satisfaction to a Float, for example 4.5 to 4.5f. The value is stored,
                // so a later change to satisfaction is not seen until rating is set back to null.
                field = satisfaction.toFloat()
            }
            return field
        }

    var imageThumb: String? = null  // Main image url
        get() {
            if (field == null)
                // Takes resized300 from the first resized image. It stores "" when images, the
                // resized list or its first entry is missing, and that non-null "" stops later
                // reads from trying again.
                field = images?.resized?.getOrNull(0)?.resized300 ?: ""
            return field
        }

    /**
     * Reviewer details. The defaults apply only when the object is built in code with arguments
     * left out.
     */
    data class Member(
        @SerializedName("email_masked")   val emailMasked: String = "",
        @SerializedName("level")          val level: Int = 0
    )

    data class OrderProduct(
        @SerializedName("order_num")      val orderNum: String?,
        @SerializedName("old_product_options")        val oldProductOptions: OldProductOptions,
    ) {
        data class OldProductOptions(
            @SerializedName("id")                     val id: Long? = null,
            @SerializedName("is_show")                val isShow: Boolean = false,
            @SerializedName("positions")              val positions: MutableList<String> = mutableListOf(),
            @SerializedName("created_at")             val createdAt: Date = Date(),
            @SerializedName("updated_at")             val updatedAt: Date = Date(),
            @SerializedName("selected_count")         val selectedCount: Int,
            @SerializedName("partner_product_info_id") val partnerProductInfoId: Int?,
        ) {
            /**
             * Appends each position followed by the 3-character " / " separator. An empty
             * positions list yields "".
             */
            fun getSelectedOptionStr() : String {
                val str = StringBuilder()
                positions
                    .forEach {
                        str.append(it).append(" / ")
                    }

                // Joins positions with " / " and drops the trailing separator, e.g. ["Black",
                // "M"] gives "Black / M".
                return if (str.isNotEmpty()) {
                    // Drops the final 3 characters, the trailing " / " separator.
                    str.substring(0, str.length - 3)
                } else ""
            }
        }
    }

    /**
     * Review-kind flags. Only photo is read in this code, through isPhotoReview.
     */
    data class ProductExistReviewsEntity(
        @SerializedName("simple")  var simple: Boolean,  // 전체 리뷰
        @SerializedName("content") var content: Boolean, // 텍스트 리뷰
        @SerializedName("photo")   var photo: Boolean,   // 사진 리뷰
    )
}
