/*
 * Relays a Pair of a NorvoviaConfigManager.LayoutType and a Long, taken ready-made from the
 * caller, to current subscribers of one shared PublishProcessor, without replay.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.manager.NorvoviaConfigManager
import io.reactivex.processors.PublishProcessor

object ProductTypeIdBus {

    private val subject: PublishProcessor<Pair<NorvoviaConfigManager.LayoutType, Long>> = PublishProcessor.create()

    fun publish(productInfo: Pair<NorvoviaConfigManager.LayoutType, Long>) {
        subject.onNext(productInfo)
    }

    fun toObservable(): PublishProcessor<Pair<NorvoviaConfigManager.LayoutType, Long>> {
        return subject
    }
}
