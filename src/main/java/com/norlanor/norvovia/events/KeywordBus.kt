/*
 * Singleton passing keyword strings from publish to current toObservable subscribers; keywords
 * sent before a subscription are not replayed.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object KeywordBus {
    private val subject: PublishProcessor<String> = PublishProcessor.create()

    fun publish(keyword: String) {
        subject.onNext(keyword)
    }

    fun toObservable(): PublishProcessor<String> {
        return subject
    }
}
