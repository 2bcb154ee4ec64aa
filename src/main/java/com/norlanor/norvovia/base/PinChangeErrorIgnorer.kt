/*
 * Consumer that discards every Throwable it receives, doing nothing.
 */
package com.norlanor.norvovia.base

import io.reactivex.functions.Consumer

internal object PinChangeErrorIgnorer : Consumer<Throwable> {
    override fun accept(error: Throwable) {

    }

}
