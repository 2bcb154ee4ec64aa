/*
 * RxJava error consumer that logs each throwable at debug level through Timber, behind a fixed
 * prefix.
 */
package com.norlanor.norvovia.presenters

import timber.log.Timber
import io.reactivex.functions.Consumer

internal object ReportErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.d("ReviewReportChange $t")
    }
}
