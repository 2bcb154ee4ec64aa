/*
 * Logs a failed recent-keyword save and resumes with an empty Flowable, so the save stream
 * completes instead of erroring.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

object PutRecentKeywordsErrorHandler : Function<Throwable, Publisher<out Long>> {

    override fun apply(t: Throwable): Publisher<out Long> {
        Timber.e(t, "putRecentKeywords: ")
        return Flowable.empty()
    }
}
