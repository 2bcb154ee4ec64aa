package com.norlanor.norvovia.ui.my_product_reviews

import pe.ProductListAdapter

internal object ReviewListHolderFactory : () -> ProductListAdapter {
    override fun invoke(): ProductListAdapter {
        // Each view model gets its own adapter, which starts empty.
        return ProductListAdapter()
    }
}
