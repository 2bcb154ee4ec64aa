/*
 * Process-wide singleton relaying Address values through one PublishProcessor; publish reaches
 * only those subscribed to toObservable at that moment, and nothing is replayed later.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.models.Address
import io.reactivex.processors.PublishProcessor

object AddressBus {

    private val subject: PublishProcessor<Address> = PublishProcessor.create()

    fun publish(address: Address) {
        subject.onNext(address)
    }

    fun toObservable(): PublishProcessor<Address> {
        return subject
    }
}
