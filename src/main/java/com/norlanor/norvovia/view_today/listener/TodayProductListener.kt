/*
 * Callback for a tap on a product in a Today list, passing the list's product type.
 */
package com.norlanor.norvovia.view_today.listener

import com.norlanor.norvovia.models.Product

interface TodayProductListener {
    fun onTodayProductClicked(productType: String, product: Product)
}
