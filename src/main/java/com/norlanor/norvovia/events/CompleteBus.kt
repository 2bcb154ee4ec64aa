/*
 * Shared PublishProcessor of Unit; every publish reaches the subscribers of toObservable at that
 * time, and nothing is stored for subscribers that join later.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object CompleteBus {

    private val subject: PublishProcessor<Unit> = PublishProcessor.create()

    fun publish() {
        subject.onNext(Unit)
    }

    fun toObservable(): PublishProcessor<Unit> {
        return subject
    }
}
