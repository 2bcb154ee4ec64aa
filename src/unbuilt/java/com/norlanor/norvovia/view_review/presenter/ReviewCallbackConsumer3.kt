package com.norlanor.norvovia.view_review.presenter

import f.b.c0.d_2

internal class ReviewCallbackConsumer3(
    private val callback: (Any?) -> Unit
) : d_2<Any?> {
    /**
     * Hands each result, even null, to the callback as it arrives.
     */
    override fun b(result: Any?) {
        callback(result)
    }

}
