/*
 * Holds one shared PublishProcessor of OrderProductReviews; values reach subscribers only when
 * onNext is called on the processor returned by toObservable.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.models.OrderProductReviews
import io.reactivex.processors.PublishProcessor

object ReviewsBus {
    private val subject: PublishProcessor<OrderProductReviews> = PublishProcessor.create()

    fun toObservable(): PublishProcessor<OrderProductReviews> {
        return this.subject
    }
}
