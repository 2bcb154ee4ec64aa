/*
 * Process-wide integer state: the BehaviorProcessor replays the latest emitted value to each new
 * subscriber, then forwards later ones.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.BehaviorProcessor

object IntegerStateSubject {
    private val integerState: BehaviorProcessor<Int> = BehaviorProcessor.create<Int>()

    fun observeInteger(): BehaviorProcessor<Int> = integerState

    fun emitInteger(integer: Int) {
        integerState.onNext(integer)

    }

}
