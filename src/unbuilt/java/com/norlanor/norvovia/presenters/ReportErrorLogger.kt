package com.norlanor.norvovia.presenters

import bs.a_2
import io.reactivex.functions.Consumer

/**
 * Error handler for the review report subscription. It only logs and does not rethrow.
 */
internal object ReportErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        a_2.a.d("ReviewReportChange $t")
    }
}
