/*
 * Writes a failed category request to the debug log only.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import timber.log.Timber

object MyProductsErrorLogger {
    fun logError(e: Throwable){
        Timber.d(e)
    }
}
