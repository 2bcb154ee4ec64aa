/*
 * Writes errors from the pin-change bus to the debug log.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import timber.log.Timber

object RecentlyViewedErrorLogger {
    fun logError(e: Throwable) {
        Timber.d(e)
    }
}
