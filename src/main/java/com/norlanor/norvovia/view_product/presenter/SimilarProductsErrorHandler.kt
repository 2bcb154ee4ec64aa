/*
 * Logs a failed similar-products request at debug level and swallows it.
 */
package com.norlanor.norvovia.view_product.presenter

import timber.log.Timber

internal object SimilarProductsErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.d(throwable)
    }
}
