/*
 * Writes a failed pin deletion to the debug log only.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import timber.log.Timber

object MyProductsDeleteErrorLogger {
    fun logError(e: Throwable){
        Timber.d(e)
    }
}
