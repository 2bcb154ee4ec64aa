/*
 * Logs errors from deleting one recent keyword at Timber error level.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber
object DeleteKeywordErrorHandler {

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
