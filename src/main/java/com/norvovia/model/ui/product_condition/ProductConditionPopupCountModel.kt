/*
 * Models the conditions of a product filter popup as a sealed hierarchy with two halves. Each Req
 * subtype turns its condition, a shared query string and a store group into a
 * ProductQueryParameter by starting from the base builder and adding one condition-specific
 * setting. Each Res subtype carries a count, a saveValue string that from() can parse back into a
 * Res with count 0, and a JSON object of tracking properties. AgeRes and PriceRes can be built
 * straight from their Req plus a nullable count.
 */
package com.norvovia.model.ui.product_condition

import com.google.gson.JsonObject
import com.norvovia.model.enums.DeliveryFilterEnum
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.query.ProductQueryParameter

sealed interface ProductConditionPopupCountModel {
    /**
     * Placeholder result with count 0; it inherits the empty saveValue and, matching none of the
     * four subtypes, gives "[]" for every tracking property.
     */
    object NoneRes : Res(0)

    // MARK: Rep
    sealed class Res(
        open val count: Int
    ): ProductConditionPopupCountModel {
        open val saveValue: String
            get() = ""

        /**
         * Each of the four properties holds a list's toString, so the matching subtype gives a
         * value such as "[best_review]" and every other property gives "[]"; a new object is built
         * on each read.
         */
        val userTracking: JsonObject
            get() = JsonObject().apply {
                val shipping = (this@Res as? ShippingRes)?.let { return@let listOf("excellent_delivery") }.orEmpty()
                val bestReview = (this@Res as? BestReviewRes)?.let { return@let listOf("best_review") }.orEmpty()
                // Min 10000 and max 30000 give "[10000~30000]"; min alone gives "[10000~]"; a max
                // without a min, or neither bound, gives "[]".
                val priceRange = (this@Res as? PriceRes)?.let {
                    if (it.min != null && it.max != null) return@let listOf("${it.min}~${it.max}")
                    if (it.min != null) return@let listOf("${it.min}~")
                    return@let listOf()
                }.orEmpty()
                val age = (this@Res as? AgeRes)?.let { return@let listOf(it.code) }.orEmpty()

                addProperty("shipping_status", shipping.toString())
                addProperty("review_status", bestReview.toString())
                addProperty("price_range", priceRange.toString())
                addProperty("age", age.toString())
            }

        companion object {
            /**
             * Tests substrings in this order, so a value containing both SHIPPING and PRICE yields
             * ShippingRes. "PRICE,p1" splits into ["PRICE","p1"] and gives PriceRes(code = "p1")
             * with null bounds; "PRICE" or "AGE" without a comma returns null, as does any
             * unmatched string.
             */
            fun from(value: String): Res? {
                if (value.contains("SHIPPING")) return ShippingRes(count = 0)
                if (value.contains("PRICE")) return value.split(",").let {
                    if (it.count() > 1) PriceRes(code = it[1], count = 0) else null
                }
                if (value.contains("BEST_REVIEW")) return BestReviewRes(count = 0)
                if (value.contains("AGE")) return value.split(",").let {
                    if (it.count() > 1) AgeRes(code = it[1], count = 0) else null
                }
                return null
            }
        }
    }

    // MARK: Req
    sealed class Req(
        open val queryParams: String?,
        open val storeGroup: StoreGroupEnum
    ): ProductConditionPopupCountModel {
        open fun getQueryParameter(): ProductQueryParameter {
            return ProductQueryParameter().apply {
                // The shared query is added only when non-null and non-empty, which is what makes
                // the !! hold.
                if (queryParams.isNullOrEmpty().not()) dynamicQueryParams.add(queryParams!!)
                storeGroup = this@Req.storeGroup
                // Every subtype inherits this one-item page size because each override starts from
                // this result.
                pageSize = 1
            }
        }
    }

    // 연령 Rep
    data class AgeRes(
        val code: String,
        val ageSort: String = "",
        override val count: Int
    ): Res(
        count = count
    ) {
        /**
         * Written as "AGE,<code>" so from() can split on the comma and take the second piece as
         * the code.
         */
        override val saveValue: String
            get() = "AGE,${code}"

        /**
         * A null count becomes 0; code and ageSort are copied from the Req.
         */
        constructor(req: AgeReq, count: Int?): this(
            req.code,
            req.ageSort,
            count ?: 0
        )
    }

    // 연령 Req
    data class AgeReq(
        val code: String = "",
        val ageSort: String = "",
        override val queryParams: String?,
        override val storeGroup: StoreGroupEnum
    ): Req(
        queryParams = queryParams,
        storeGroup = storeGroup
    ) {
        /**
         * The entity's query becomes ageSort, or an empty string when null, while the separate
         * query argument becomes the shared queryParams.
         */
        constructor(entity: ProductConditionAgeRangeModel, query: String?, storeGroup: StoreGroupEnum): this(
            entity.code,
            entity.query ?: "",
            query,
            storeGroup
        )

        /**
         * Appends ageSort after the shared query with no emptiness check, so an empty string is
         * added too.
         */
        override fun getQueryParameter(): ProductQueryParameter {
            return super.getQueryParameter().apply {
                dynamicQueryParams.add(this@AgeReq.ageSort)
            }
        }
    }

    // 리뷰 Rep
    data class BestReviewRes(override val count: Int): Res(
        count = count
    ) {
        override val saveValue: String
            get() = "BEST_REVIEW"
    }

    // 리뷰 Req
    data class BestReviewReq(
        override val queryParams: String?,
        override val storeGroup: StoreGroupEnum
    ): Req(
        queryParams = queryParams,
        storeGroup = storeGroup
    ) {
        /**
         * Sets only the best-review flag on top of the base parameters.
         */
        override fun getQueryParameter(): ProductQueryParameter {
            return super.getQueryParameter().apply {
                isBestReview = true
            }
        }
    }

    // 가격 Rep
    data class PriceRes(
        val code: String,
        val min: Int? = null,
        val max: Int? = null,
        override val count: Int
    ): Res(
        count = count
    ) {
        override val saveValue: String
            get() = "PRICE,${code}"

        /**
         * Same mapping as the age constructor, also carrying min and max so userTracking can
         * render the range.
         */
        constructor(req: PriceReq, count: Int?): this(
            req.code,
            req.min,
            req.max,
            count ?: 0
        )
    }

    // 가격 Req
    data class PriceReq(
        val code: String = "",
        val min: Int? = null,
        val max: Int? = null,
        override val queryParams: String?,
        override val storeGroup: StoreGroupEnum
    ): Req(
        queryParams = queryParams,
        storeGroup = storeGroup
    ) {
        /**
         * Copies code and bounds from the price range entity; either bound may be null.
         */
        constructor(entity: ProductConditionPriceRangeModel, query: String?, storeGroup: StoreGroupEnum): this(
            entity.code,
            entity.min,
            entity.max,
            query,
            storeGroup
        )

        /**
         * Both bounds are assigned as given, nulls included.
         */
        override fun getQueryParameter(): ProductQueryParameter {
            return super.getQueryParameter().apply {
                minPrice = this@PriceReq.min
                maxPrice = this@PriceReq.max
            }
        }
    }

    // 배송 Rep
    data class ShippingRes(override val count: Int): Res(
        count = count
    ) {
        /**
         * A fixed value with no code, which from() maps back to ShippingRes.
         */
        override val saveValue: String
            get() = "SHIPPING"
    }

    // 배송 Req
    data class ShippingReq(
        override val queryParams: String?,
        override val storeGroup: StoreGroupEnum
    ): Req(
        queryParams = queryParams,
        storeGroup = storeGroup
    ) {
        /**
         * Narrows results with the delivery filter value INCLUDE_DELIVERY_GOOD.
         */
        override fun getQueryParameter(): ProductQueryParameter {
            return super.getQueryParameter().apply {
                shippingState = DeliveryFilterEnum.INCLUDE_DELIVERY_GOOD
            }
        }
    }
}
