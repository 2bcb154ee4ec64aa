/*
 * Describes the selectable entries of the product condition popup, each with a display title and a
 * mutable selection flag. Price and Age wrap the range models, while BestReview and Shipping are
 * fixed options.
 */
package com.norvovia.model.ui.product_condition

sealed interface ProductConditionFilterUiModel {
    val title: String

    var isSelected: Boolean

    /**
     * As objects, these two options each hold a single isSelected flag that every user of them
     * shares.
     */
    object BestReview : ProductConditionFilterUiModel {
        override val title: String = "베스트 리뷰순"
        override var isSelected: Boolean = false
    }

    object Shipping : ProductConditionFilterUiModel {
        override val title: String = "배송우수순"
        override var isSelected: Boolean = false
    }

    data class Price(
        private  val name: String,
        val code: String,
        val min: Int? = null,
        val max: Int? = null
    ) : ProductConditionFilterUiModel {

        constructor(model: ProductConditionPriceRangeModel) : this(
            name = model.name,
            code = model.code,
            min = model.min,
            max = model.max
        )

        /**
         * title and isSelected sit in the class body, so equals and copy ignore them, and a copy
         * starts unselected.
         */
        override val title: String = name
        override var isSelected: Boolean = false
    }

    data class Age(
        private val name: String,
        val code: String,
        val query: String?
    ) : ProductConditionFilterUiModel {

        constructor(model: ProductConditionAgeRangeModel) : this(
            name = model.name,
            code = model.code,
            query = model.query
        )

        override val title: String = name
        override var isSelected: Boolean = false
    }
}
