/*
 * Singleton signal channel: publish emits Unit to subscribers of toObservable present at that
 * moment, with no replay for later ones.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object DismissBus {

    private val subject: PublishProcessor<Unit> = PublishProcessor.create()

    fun publish() {
        subject.onNext(Unit)
    }

    fun toObservable(): PublishProcessor<Unit> {
        return subject
    }
}
