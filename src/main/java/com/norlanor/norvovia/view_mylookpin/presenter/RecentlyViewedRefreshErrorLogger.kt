/*
 * Writes errors from the refresh bus to the debug log.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import timber.log.Timber

object RecentlyViewedRefreshErrorLogger {
    fun logError(error: Throwable) {
        Timber.d(error)
    }
}
