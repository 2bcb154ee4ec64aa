/*
 * Singleton signal channel: publish emits Unit to current subscribers of toObservable, and nothing
 * is kept for later subscribers.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object ConfirmBus {

    private val subject: PublishProcessor<Unit> = PublishProcessor.create()

    fun publish() {
        subject.onNext(Unit)
    }

    fun toObservable(): PublishProcessor<Unit> {
        return subject
    }
}
