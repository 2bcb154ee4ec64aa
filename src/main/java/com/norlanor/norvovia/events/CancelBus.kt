/*
 * Shared signal channel where each publish pushes Unit to whoever already subscribes to
 * toObservable; late subscribers miss earlier signals.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object CancelBus {

    private val subject: PublishProcessor<Unit> = PublishProcessor.create()

    fun publish() {
        subject.onNext(Unit)
    }

    fun toObservable(): PublishProcessor<Unit> {
        return subject
    }
}
