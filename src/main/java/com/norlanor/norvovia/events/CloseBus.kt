/*
 * Singleton signal channel: publish sends Unit through one PublishProcessor to current subscribers
 * only, without remembering past signals.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object CloseBus {

    private val subject: PublishProcessor<Unit> = PublishProcessor.create()

    fun publish() {
        subject.onNext(Unit)
    }

    fun toObservable(): PublishProcessor<Unit> {
        return subject
    }
}
