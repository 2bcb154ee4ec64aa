/*
 * Relays Int positions from publish to subscribers of one shared PublishProcessor, reaching only
 * those already subscribed when it fires.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object PositionBus {

    private val subject: PublishProcessor<Int> = PublishProcessor.create()

    fun publish(position: Int) {
        subject.onNext(position)
    }

    fun toObservable(): PublishProcessor<Int> {
        return subject
    }
}
