/*
 * Relays a Pair of a Long position and a Boolean flag, built in publish with to, to subscribers of
 * toObservable present at that moment.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object ToggleBus {

    private val subject: PublishProcessor<Pair<Long, Boolean>> = PublishProcessor.create()

    fun publish(position: Long, flag: Boolean) {
        subject.onNext(position to flag)
    }

    fun toObservable(): PublishProcessor<Pair<Long, Boolean>> {
        return subject
    }

}
