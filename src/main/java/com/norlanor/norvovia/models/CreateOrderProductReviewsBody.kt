/*
 * Holds one product review as a Gson-serialized body: a satisfaction score, size, color and
 * shipping answers, text, photo URLs and reviewer info. The key order_product_reviews is read into
 * the nested field that holds per-field error messages. The companion converters turn Korean
 * answer labels into the English tokens stored in size, color and shipping.
 */
package com.norlanor.norvovia.models

import com.google.gson.annotations.SerializedName

data class CreateOrderProductReviewsBody(
    @SerializedName("satisfaction")
    var satisfaction: Double = 0.0,
    @SerializedName("size")
    var size: String?=null,
    @SerializedName("color")
    var color: String?=null,
    @SerializedName("shipping")
    var shipping: String?=null,
    @SerializedName("content")
    var content: String?=null,
    @SerializedName("photo_urls")
    var photoUrls: List<String>?=null,
    @SerializedName("images_count")
    var imagesCount: Int? = 0,
    @SerializedName("userable_info")
    var userableInfo: UserableInfo?=null,
    @SerializedName("order_product_reviews")
    var createOrderProductReviewsFail: CreateOrderProductReviewsFail?=null
): JSendData<Meta>() {
    companion object{
        /**
         * Matching is exact, so any label other than the three listed gives an empty string rather
         * than an error.
         */
        fun convertSizeKorToEng(sizeKor: String = "") : String{
            return when(sizeKor){
                "작네요" -> "small"
                "좋아요" -> "fine"
                "크네요" -> "big"
                else -> ""
            }
        }

        fun convertColorKorToEng(colorKor: String = "") : String{
            return when(colorKor){
                "비슷해요" -> "fine"
                "똑같아요" -> "same"
                "다르네요" -> "different"
                else -> ""
            }
        }

        /**
         * Follows the same exact-match rule as the size converter, so 빠르네요 becomes fast.
         */
        fun convertShippingKorToEng(shippingKor: String = "") : String{
            return when(shippingKor){
                "괜찮네요" -> "fine"
                "느리네요" -> "slow"
                "빠르네요" -> "fast"
                else -> ""
            }
        }

    }
}
