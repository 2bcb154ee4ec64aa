/*
 * Error callback that logs the throwable at debug level through Timber.
 */
package com.norlanor.norvovia.view_coupon.presenter

import timber.log.Timber

internal object LogErrorFunction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.d(e)
    }

}
