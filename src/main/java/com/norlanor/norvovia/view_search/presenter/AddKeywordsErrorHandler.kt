/*
 * Logs failures from loading recent keywords at debug level through Timber.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber

internal object AddKeywordsErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e)
    }
}
