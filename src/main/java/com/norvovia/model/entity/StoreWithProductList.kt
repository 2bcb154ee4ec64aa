/*
 * Pairs a store with its list of products.
 */
package com.norvovia.model.entity

data class StoreWithProductList(
    val store: StoreV3Entity,
    val productList: List<ProductV3Entity>
)
