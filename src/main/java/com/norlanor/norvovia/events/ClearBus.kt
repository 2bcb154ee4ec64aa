/*
 * Singleton signal channel whose publish emits the Int 0, typed as Any, to subscribers present at
 * that moment.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object ClearBus {

    private val subject: PublishProcessor<Any> = PublishProcessor.create()

    fun publish() {
        subject.onNext(0)
    }

    fun toObservable(): PublishProcessor<Any> {
        return subject
    }
}
