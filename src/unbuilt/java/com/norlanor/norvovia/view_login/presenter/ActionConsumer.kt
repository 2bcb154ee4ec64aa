package com.norlanor.norvovia.view_login.presenter

import f.b.c0.d_2

/** Adapts a Kotlin function to an Rx consumer. */
class ActionConsumer(private val function: (Any?) -> Any) : d_2<Any> {
    override fun b(arg: Any?) {
        // Whatever the function returns is discarded; the consumer passes nothing back.
        function.invoke(arg)
    }
}
