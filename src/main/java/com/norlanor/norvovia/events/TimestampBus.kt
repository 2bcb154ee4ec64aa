/*
 * Passes Long timestamps from publish to current subscribers of one shared PublishProcessor,
 * without keeping the latest value.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object TimestampBus {

    private val subject: PublishProcessor<Long> = PublishProcessor.create()

    fun publish(timestamp: Long) {
        subject.onNext(timestamp)
    }

    fun toObservable(): PublishProcessor<Long> {
        return subject
    }
}
