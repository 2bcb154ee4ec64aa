/*
 * Passes product order number strings from publish to subscribers of one shared PublishProcessor;
 * strings published before a subscription are not delivered.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object ProductOrderNumBus {
    private val subject: PublishProcessor<String> = PublishProcessor.create()

    fun publish(productOrderNum: String) {
        subject.onNext(productOrderNum)
    }

    fun toObservable(): PublishProcessor<String> {
        return subject
    }
}
