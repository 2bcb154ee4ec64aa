/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing every accepted value straight through.
 */
package com.norlanor.norvovia.view_review.presenter

import io.reactivex.functions.Consumer

internal class ReviewCallbackConsumer2(
    private val callback: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        callback(result)
    }

}
