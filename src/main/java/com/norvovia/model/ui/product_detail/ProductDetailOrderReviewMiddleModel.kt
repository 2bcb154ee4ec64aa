/*
 * Pairs order review metadata with its list of order product reviews in one model.
 */
package com.norvovia.model.ui.product_detail

import com.norvovia.model.entity.reviews.OrderProductReviewEntity
import com.norvovia.model.meta.OrderReviewMeta

data class ProductDetailOrderReviewMiddleModel(val meta: OrderReviewMeta, val list: List<OrderProductReviewEntity>)
