/*
 * Returns a newly constructed ProductListAdapter of Any on every call, for use as a lazy
 * initializer.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import pe.ProductListAdapter

internal object ReviewListHolderFactory : () -> ProductListAdapter<Any> {
    override fun invoke(): ProductListAdapter<Any> {
        return ProductListAdapter<Any>()
    }
}
