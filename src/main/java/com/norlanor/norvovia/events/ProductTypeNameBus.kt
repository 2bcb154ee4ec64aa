/*
 * Relays a Pair of a NorvoviaConfigManager.LayoutType and a String, taken ready-made from the
 * caller, to current subscribers of one shared PublishProcessor, without replay.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.manager.NorvoviaConfigManager
import io.reactivex.processors.PublishProcessor

object ProductTypeNameBus {

    private val subject: PublishProcessor<Pair<NorvoviaConfigManager.LayoutType, String>> = PublishProcessor.create()

    fun publish(chosenItem: Pair<NorvoviaConfigManager.LayoutType, String>) {
        subject.onNext(chosenItem)
    }

    fun toObservable(): PublishProcessor<Pair<NorvoviaConfigManager.LayoutType, String>> {
        return subject
    }
}
