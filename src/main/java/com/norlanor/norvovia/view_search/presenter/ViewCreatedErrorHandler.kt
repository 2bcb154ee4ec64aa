/*
 * Logs errors from the keyword bus subscription at debug level through Timber.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber

internal object ViewCreatedErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e)
    }
}
