package com.norlanor.norvovia.view_review.presenter

import f.b.c0.d_2

internal class ReviewCallbackConsumer(
    private val callback: (Any?) -> Unit
) : d_2<Any?> {
    /**
     * Forwards each result, null included, to the callback unchanged.
     */
    override fun b(result: Any?) {
        callback(result)
    }

}
