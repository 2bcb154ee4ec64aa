package com.norlanor.norvovia.events

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * Emits the Int 0, typed as Any, on each publish; toObservable exposes it as a Flowable, so
 * callers cannot call onNext.
 */
object TickBus {

    private val subject: PublishProcessor<Any> = PublishProcessor.create()

    fun publish() {
        subject.onNext(0)
    }

    fun toObservable(): Flowable<Any> {
        return subject
    }
}
