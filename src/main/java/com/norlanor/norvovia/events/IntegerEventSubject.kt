/*
 * Process-wide integer event stream: emitInteger pushes to current subscribers only, so late
 * subscribers miss earlier values.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object IntegerEventSubject {

    private val integerEventSubject: PublishProcessor<Int> = PublishProcessor.create<Int>()

    fun observeInteger(): PublishProcessor<Int> = integerEventSubject

    fun emitInteger(integer: Int) {
        integerEventSubject.onNext(integer)
    }

}
