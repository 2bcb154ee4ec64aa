/*
 * Callback for a pin tap on a Today product, passing an isPinned flag with the product and its
 * type.
 */
package com.norlanor.norvovia.view_today.listener

import com.norlanor.norvovia.models.Product

interface TodayProductPinListener {
    fun onTodayProductPinClicked(productType: String, isPinned: Boolean, product: Product)
}
