/*
 * Passes gender id strings from publish to current subscribers of one shared PublishProcessor;
 * values published before subscribing are lost.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object GenderBus {
    private val subject: PublishProcessor<String> = PublishProcessor.create()

    fun publish(genderId: String) {
        subject.onNext(genderId)
    }

    fun toObservable(): PublishProcessor<String> {
        return this.subject
    }
}
