/*
 * Wraps a list of order member info entities as one model.
 */
package com.norvovia.model.ui.product_detail

import com.norvovia.model.entity.OrderMemberInfoEntity

data class ProductDetailOrderMemberMiddleModel(val list: List<OrderMemberInfoEntity>)
