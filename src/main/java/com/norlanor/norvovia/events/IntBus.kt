/*
 * Relays Int values from publish to subscribers of one process-wide PublishProcessor, delivering
 * each only to those already subscribed.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object IntBus {

    private val subject: PublishProcessor<Int> = PublishProcessor.create()

    fun publish(position: Int) {
        subject.onNext(position)
    }

    fun toObservable(): PublishProcessor<Int> {
        return subject
    }
}
