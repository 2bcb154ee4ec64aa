/*
 * Pairs a store id with its popular products; defaults are id 0 and an empty list.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.ProductV3Entity

data class StorePopularProductsModel(
    val storeId: Long = 0,
    val products: List<ProductV3Entity> = emptyList()
)
