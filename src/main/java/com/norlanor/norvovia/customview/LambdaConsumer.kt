/*
 * Wraps a Kotlin function as an RxJava Consumer and ignores the function's return value.
 */
package com.norlanor.norvovia.customview

import io.reactivex.functions.Consumer

internal class LambdaConsumer(private val function: (t: Any?) -> Any) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
