package com.norlanor.norvovia.ui.main_my_norvovia

import common.ProductListAdapter

/**
 * Each call builds a fresh ProductListAdapter rather than reusing a shared one.
 */
internal object SubscriptionStateCreator : () -> ProductListAdapter by ({
    ProductListAdapter()
})
