/*
 * Carries purchase-completion results: a success flag plus purchase and buyer item lists.
 */
package com.norvovia.model.ui.purchase_complete

data class PurchaseCompletedModel(
    val isSuccess: Boolean = true,
    val purchaseList: List<PurchaseCompletedUiModel> = emptyList(),
    val buyerList: List<PurchaseCompletedUiModel> = emptyList(),
) {
    inline fun <reified T> getPurchaseModel(): T? {
        // Returns the first purchase item whose runtime type is T, or null when none matches.
        return purchaseList.find { it is T }?.run { this as T?  }
    }
}
