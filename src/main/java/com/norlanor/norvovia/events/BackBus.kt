/*
 * Singleton signal channel: publish emits Unit to current subscribers of toObservable, and earlier
 * emissions are not replayed to later ones.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object BackBus {

    private val subject: PublishProcessor<Unit> = PublishProcessor.create()

    fun publish() {
        subject.onNext(Unit)
    }

    fun toObservable(): PublishProcessor<Unit> {
        return subject
    }
}
