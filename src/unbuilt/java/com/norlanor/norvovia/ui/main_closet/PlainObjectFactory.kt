package com.norlanor.norvovia.ui.main_closet

import common.ProductListAdapter

private object PlainObjectFactory : () -> ProductListAdapter {
    /**
     * Each call builds a new ProductListAdapter; none is reused.
     */
    override fun invoke() = ProductListAdapter()
}
