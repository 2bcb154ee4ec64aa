/*
 * Consumer that discards every Throwable passed to it, leaving pin-request errors unreported.
 */
package com.norlanor.norvovia.base

import io.reactivex.functions.Consumer

internal object PinRequestErrorIgnorer : Consumer<Throwable> {
    override fun accept(error: Throwable) {

    }

}
