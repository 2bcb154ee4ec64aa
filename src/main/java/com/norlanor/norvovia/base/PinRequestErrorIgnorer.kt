package com.norlanor.norvovia.base

import io.reactivex.functions.Consumer as e_2

/**
 * Failed pin requests are dropped without a message and without reverting the toggled selection.
 */
internal object PinRequestErrorIgnorer : e_2<Throwable> {
    override fun accept(error: Throwable) {

    }

}
