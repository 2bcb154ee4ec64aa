/*
 * Creates a new ProductListAdapter of Any for each caller, never reusing one.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import pe.ProductListAdapter

internal object SubscriptionStateCreator : () -> ProductListAdapter<Any> by ({
    ProductListAdapter<Any>()
})
