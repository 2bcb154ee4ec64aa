/*
 * Replaces a failed matching-products request with an empty Flowable after logging it, so
 * onErrorResumeNext completes the stream without emitting and the subscriber's lambda never runs.
 */
package com.norlanor.norvovia.view_product.presenter

import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import timber.log.Timber

internal object MatchingProductsErrorFallback
    : Function<Throwable, Publisher<out JSendResponse<ProductsResponse>>> {
    override fun apply(e: Throwable): Publisher<out JSendResponse<ProductsResponse>> {
        Timber.d(e, "getMatchingProducts: ")
        return Flowable.empty()
    }

}
