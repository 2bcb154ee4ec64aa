package com.norlanor.norvovia.view_mylookpin.presenter

import f.b.c0.d_2

/**
 * Every value handed to b, null included, goes straight to the wrapped action.
 */
internal class FunctionConsumerC(private val action : (t : Any?) -> Unit) : d_2 {
    override fun b(e: Any?) {
        action.invoke(e)
    }
}
