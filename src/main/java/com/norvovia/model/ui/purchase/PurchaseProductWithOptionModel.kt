/*
 * Pairs a product with an option; price is (product + option price) × count.
 */
package com.norvovia.model.ui.purchase

data class PurchaseProductWithOptionModel(
    val product: PurchaseProductModel,
    val option: PurchaseOptionModel
) {
    val price:Int
        get()=(product.price+option.optionPrice)*option.selectedCount
}
