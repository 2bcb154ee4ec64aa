/*
 * Keeps deep-link strings in a BehaviorProcessor, so a subscriber joining after publish still
 * immediately receives the most recent value.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.BehaviorProcessor

object DeepLinkBus {

    private val subject: BehaviorProcessor<String> = BehaviorProcessor.create()

    fun publish(deepLinkData: String) {
        subject.onNext(deepLinkData)
    }

    fun toObservable(): BehaviorProcessor<String> {
        return subject
    }
}
