/*
 * Passes the id of a changed pin to the view, which removes that product from its list.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.view_mylookpin.contract.RecentlyViewedProductsContract

class RecentlyViewedPinChangeListener(private val view: RecentlyViewedProductsContract.View) {
    fun onPinChanged(productId: Long) = view.removeProduct(productId)
}
