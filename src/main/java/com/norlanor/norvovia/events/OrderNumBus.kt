/*
 * Passes order number strings from publish to current subscribers of a single shared
 * PublishProcessor, without keeping the last one.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object OrderNumBus {
    private val subject: PublishProcessor<String> = PublishProcessor.create()

    fun publish(orderNum: String) {
        subject.onNext(orderNum)
    }

    fun toObservable(): PublishProcessor<String> {
        return subject
    }
}
