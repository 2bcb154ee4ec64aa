/*
 * Constructs a fresh LoadingState on every call, for lazy property initialization.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import ng.LoadingState

internal object ReviewListUiStateFactory : () -> LoadingState {
    override fun invoke(): LoadingState {
        return LoadingState()
    }
}
