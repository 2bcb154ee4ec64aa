/*
 * Relays a ProductWithCoupons with a Boolean flag as one Pair, product first and flag second, to
 * subscribers present when publish is called.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.models.ProductWithCoupons
import io.reactivex.processors.PublishProcessor

object ProductCouponFlagBus {

    private val subject: PublishProcessor<Pair<ProductWithCoupons, Boolean>> = PublishProcessor.create()

    fun publish(productWithCoupons: ProductWithCoupons, flag: Boolean) {
        subject.onNext(productWithCoupons to flag)
    }

    fun toObservable(): PublishProcessor<Pair<ProductWithCoupons, Boolean>> {
        return subject
    }
}
