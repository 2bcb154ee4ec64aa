/*
 * Holds an order review tab's filter, its visibility flag, review items and order confirmation
 * entries.
 */
package com.norvovia.model.ui.product_detail

import com.norvovia.model.entity.OrderMemberInfoEntity
import com.norvovia.model.ui.order_review.OrderReviewFilter
import com.norvovia.model.ui.order_review.OrderReviewItem

data class ProductDetailOrderReviewTabModel(val filterVisible: Boolean, val filter: OrderReviewFilter, val reviewList: List<OrderReviewItem>, val orderConfirmInfoList: List<OrderMemberInfoEntity>) {

    /**
     * True only when both lists are empty, even if the filter is visible.
     */
    val isAllEmpty: Boolean get() = reviewList.isEmpty() && orderConfirmInfoList.isEmpty()
}
