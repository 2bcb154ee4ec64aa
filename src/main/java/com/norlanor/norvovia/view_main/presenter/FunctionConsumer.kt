package com.norlanor.norvovia.view_main.presenter

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to the consumer interface.
private class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
    /**
     * The function's return value is discarded. Only its side effect counts.
     */
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
