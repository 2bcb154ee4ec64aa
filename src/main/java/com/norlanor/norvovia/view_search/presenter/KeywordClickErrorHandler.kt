/*
 * Logs failures from saving a clicked keyword at debug level through Timber.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber

internal object KeywordClickErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e)
    }
}
