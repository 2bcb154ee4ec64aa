package com.norlanor.norvovia.view_mylookpin.presenter

import io.reactivex.functions.Consumer

/**
 * Every value handed to accept, null included, goes straight to the wrapped action.
 */
internal class FunctionConsumer(private val action : (t : Any?) -> Unit) : Consumer<Any?> {
    override fun accept(e: Any?) {
        action.invoke(e)
    }
}
