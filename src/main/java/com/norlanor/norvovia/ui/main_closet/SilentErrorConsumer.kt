/*
 * RxJava error consumer that swallows every Throwable: accept hands it to a no-op.
 */
package com.norlanor.norvovia.ui.main_closet

import io.reactivex.functions.Consumer

private object SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        return ignoreError(it)
    }

    private fun ignoreError(it: Throwable) = Unit
}
