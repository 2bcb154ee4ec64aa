/*
 * Singleton passing label strings from publish to current toObservable subscribers; labels sent
 * before a subscription are not replayed.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object LabelBus {
    private val subject: PublishProcessor<String> = PublishProcessor.create()

    fun publish(label: String) {
        subject.onNext(label)
    }

    fun toObservable(): PublishProcessor<String> {
        return subject
    }
}
