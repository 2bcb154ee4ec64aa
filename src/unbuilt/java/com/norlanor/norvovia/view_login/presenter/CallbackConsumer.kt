package com.norlanor.norvovia.view_login.presenter

import f.b.c0.d_2

/** Adapts a Kotlin function to an Rx consumer. */
class CallbackConsumer(private val function: (Any?) -> Any?) : d_2<Any> {
    override fun b(arg: Any?) {
        // The function's return value is dropped; only its side effect reaches the consumer.
        function.invoke(arg)
    }
}
