package com.norlanor.norvovia.view_login.presenter

import io.reactivex.functions.Consumer

/** Adapts a Kotlin function to an Rx consumer. */
class ActionConsumer(private val function: (Any?) -> Any) : Consumer<Any> {
    override fun accept(arg: Any) {
        // Whatever the function returns is discarded; the consumer passes nothing back.
        function.invoke(arg)
    }
}
