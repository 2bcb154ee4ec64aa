/*
 * Relays whole lists of ProductWithCoupons; each publish emits the list as passed in, and only to
 * subscribers already attached to toObservable.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.models.ProductWithCoupons
import io.reactivex.processors.PublishProcessor

object ProductCouponListBus {

    private val subject: PublishProcessor<List<ProductWithCoupons>> = PublishProcessor.create()

    fun publish(coupons: List<ProductWithCoupons>) {
        subject.onNext(coupons)
    }

    fun toObservable(): PublishProcessor<List<ProductWithCoupons>> {
        return subject
    }
}
