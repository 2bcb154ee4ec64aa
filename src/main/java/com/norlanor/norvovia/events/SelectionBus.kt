package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

/**
 * Relays selection changes as a Pair of a Long id and a Boolean selected, built in publish and
 * delivered to subscribers present at that moment.
 */
object SelectionBus {

    private val subject: PublishProcessor<Pair<Long, Boolean>> = PublishProcessor.create()

    fun publish(id: Long, selected: Boolean) {
        subject.onNext(id to selected)
    }

    fun toObservable(): PublishProcessor<Pair<Long, Boolean>> {
        return subject
    }
}
