/*
 * Wraps a Kotlin callback as an RxJava Consumer, passing each accepted value straight to it.
 */
package com.norlanor.norvovia.view_review.presenter

import io.reactivex.functions.Consumer

internal class ReviewCallbackConsumer(
    private val callback: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        callback(result)
    }

}
