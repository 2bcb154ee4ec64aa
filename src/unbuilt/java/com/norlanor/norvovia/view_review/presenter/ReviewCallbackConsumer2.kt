package com.norlanor.norvovia.view_review.presenter

import f.b.c0.d_2

internal class ReviewCallbackConsumer2(
    private val callback: (Any?) -> Unit
) : d_2<Any?> {
    /**
     * Passes every result, including null, straight to the callback.
     */
    override fun b(result: Any?) {
        callback(result)
    }

}
