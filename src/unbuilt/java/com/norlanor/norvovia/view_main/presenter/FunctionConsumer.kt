package com.norlanor.norvovia.view_main.presenter

import f.b.c0.d

// Adapts a Kotlin function to the consumer interface.
private class FunctionConsumer(private val function: (Any?) -> Any?) : d {
    /**
     * The function's return value is discarded. Only its side effect counts.
     */
    override fun b(t: Any?) {
        function.invoke(t)
    }
}
