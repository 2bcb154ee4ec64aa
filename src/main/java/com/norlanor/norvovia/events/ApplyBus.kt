/*
 * Singleton that emits Unit on its private PublishProcessor each time fire is called.
 */
package com.norlanor.norvovia.events

import io.reactivex.processors.PublishProcessor

object ApplyBus {

    private val subject: PublishProcessor<Unit> = PublishProcessor.create()

    fun fire() {
        subject.onNext(Unit)
    }
}
