package com.norlanor.norvovia.base

import io.reactivex.functions.Consumer as e_2

/**
 * Pin-change stream errors are dropped. The next resume opens a new subscription.
 */
internal object PinChangeErrorIgnorer : e_2<Throwable> {
    override fun accept(error: Throwable) {

    }

}
