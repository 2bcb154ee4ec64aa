/*
 * Serves as the onErrorResumeNext fallback for the click-together recommendation request: it logs
 * the error under that method's tag and returns an empty Flowable, so the stream completes without
 * emitting.
 */
package com.norlanor.norvovia.view_product.presenter

import com.norlanor.norvovia.models.RecommendProductsWithMetaResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import timber.log.Timber

internal object RecommendProductsErrorFallback:
        Function<Throwable, Publisher<out JSendResponse<RecommendProductsWithMetaResponse>>> {

    override fun apply(t: Throwable): Publisher<out JSendResponse<RecommendProductsWithMetaResponse>> {
        Timber.d(t, "getRecommendClickTogetherView: ")
        return Flowable.empty()

    }
}
