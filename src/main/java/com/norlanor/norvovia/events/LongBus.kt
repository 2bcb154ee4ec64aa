/*
 * Relays Long values; toObservable exposes the processor typed as Flowable, so callers see only
 * the stream side, not onNext.
 */
package com.norlanor.norvovia.events

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

object LongBus {

    private val subject: PublishProcessor<Long> = PublishProcessor.create()

    fun publish(position: Long) {
        subject.onNext(position)
    }

    fun toObservable(): Flowable<Long> {
        return subject
    }
}
