/*
 * Models the one sort or filter choice active in the product condition popup and converts it to
 * and from a saved string and a tracking JSON. Each variant's saveValue is a keyword, optionally
 * followed by a comma and a code, which from(String) parses back. getUserTracking needs the price
 * range list to turn a Price code into readable bounds.
 */
package com.norvovia.model.ui.product_condition

import com.google.gson.JsonObject

sealed class ProductConditionFilterModel {
    abstract val saveValue: String

    object None : ProductConditionFilterModel() {
        override val saveValue: String = ""
    }

    object Shipping : ProductConditionFilterModel() {
        override val saveValue: String = "SHIPPING"
    }

    object BestReview : ProductConditionFilterModel() {
        override val saveValue: String = "BEST_REVIEW"
    }

    data class Price(val code: String) : ProductConditionFilterModel() {
        override val saveValue: String = "PRICE,$code"
    }

    data class Age(val code: String) : ProductConditionFilterModel() {
        override val saveValue: String = "AGE,$code"
    }

    fun getUserTracking(priceList: List<ProductConditionPriceRangeModel>): JsonObject {
        return JsonObject().apply {
            // Each tracking property is a list rendered with toString, so a match gives
            // "[excellent_delivery]" and anything else gives "[]".
            addProperty("shipping_status", (if (this@ProductConditionFilterModel is Shipping) listOf("excellent_delivery") else listOf()).toString())
            addProperty("review_status", (if (this@ProductConditionFilterModel is BestReview) listOf("best_review") else listOf()).toString())
        }.also { json ->
            var list: List<String> = listOf()
            (this as? Price)?.let { value ->
                priceList.find { it.code.contains(value.code) }?.let {
                    // The first range whose code contains this code supplies the bounds. Min 1000
                    // with max 5000 gives "[1000~5000]", and min 1000 alone gives "[1000~]". A max
                    // without a min leaves the list empty.
                    if (it.min != null && it.max != null) {
                        list = listOf("${it.min}~${it.max}")
                    } else if (it.min != null) {
                        list = listOf("${it.min}~")
                    }
                }
            }

            json.addProperty("price_range", list.toString())
            json.addProperty("age", ((this as? Age)?.let { listOf(it.code) } ?: listOf()).toString())
        }
    }

    companion object {
        /**
         * Maps a popup count result to its filter; any other Res subtype gives null.
         */
        fun from(value: ProductConditionPopupCountModel.Res): ProductConditionFilterModel? {
            return when (value) {
                is ProductConditionPopupCountModel.ShippingRes -> Shipping
                is ProductConditionPopupCountModel.BestReviewRes -> BestReview
                is ProductConditionPopupCountModel.PriceRes -> Price(value.code)
                is ProductConditionPopupCountModel.AgeRes -> Age(value.code)
                else -> null
            }
        }

        fun from(value: String): ProductConditionFilterModel? {
            // Substring checks run in this order, so a string containing both SHIPPING and PRICE
            // resolves to Shipping.
            return when {
                value.contains("SHIPPING") -> Shipping
                value.contains("BEST_REVIEW") -> BestReview
                value.contains("PRICE") -> {
                    // "PRICE,P10" splits into [PRICE, P10] and yields Price("P10"); with no comma
                    // the result is null.
                    value.split(",").takeIf { it.size > 1 }?.let {
                        Price(it[1])
                    }
                }
                value.contains("AGE") -> {
                    value.split(",").takeIf { it.size > 1 }?.let {
                        Age(it[1])
                    }
                }
                else -> null
            }
        }
    }
}
