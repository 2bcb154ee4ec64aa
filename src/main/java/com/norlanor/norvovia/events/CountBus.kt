/*
 * Relays Int counts from publish to current toObservable subscribers through one shared
 * PublishProcessor, without keeping the last count.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object CountBus {
    private val subject: PublishProcessor<Int> = PublishProcessor.create()

    fun publish(count: Int) {
        subject.onNext(count)
    }

    fun toObservable(): PublishProcessor<Int> {
        return subject
    }
}
