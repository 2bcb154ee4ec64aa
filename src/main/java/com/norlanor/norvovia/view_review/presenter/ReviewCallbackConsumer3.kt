/*
 * Turns a Kotlin callback into an RxJava Consumer that forwards each received value unchanged.
 */
package com.norlanor.norvovia.view_review.presenter

import io.reactivex.functions.Consumer

internal class ReviewCallbackConsumer3(
    private val callback: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        callback(result)
    }

}
