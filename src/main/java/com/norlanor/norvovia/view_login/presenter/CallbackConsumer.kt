package com.norlanor.norvovia.view_login.presenter

import io.reactivex.functions.Consumer

/** Adapts a Kotlin function to an Rx consumer. */
class CallbackConsumer(private val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(arg: Any) {
        // The function's return value is dropped; only its side effect reaches the consumer.
        function.invoke(arg)
    }
}
