/*
 * Adapts a Kotlin lambda into an RxJava Consumer by passing each accepted value to it.
 */
package com.norlanor.norvovia.utils

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        callback.invoke(t)
    }
}
