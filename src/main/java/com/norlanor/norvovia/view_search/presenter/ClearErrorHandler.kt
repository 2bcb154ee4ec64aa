/*
 * Logs failures from clearing stored keywords at debug level through Timber.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber

internal object ClearErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e)
    }
}
