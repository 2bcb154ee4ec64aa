/*
 * Logs any error with Timber and swaps in an empty Flowable, so the stream completes quietly
 * instead of failing.
 */
package com.norlanor.norvovia.gcm

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import timber.log.Timber

object ConvertErrorHandler : Function<Throwable, Publisher<out Any>> {
    override fun apply(t: Throwable): Publisher<out Any> {
        Timber.e(t, "convert: ")
        return Flowable.empty()
    }
}
