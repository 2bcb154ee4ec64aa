/*
 * Process-wide singleton passing MyCoupon values from publish to subscribers of its
 * PublishProcessor; coupons published before a subscriber joins are not delivered to it.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.models.MyCoupon
import io.reactivex.processors.PublishProcessor

object CouponBus {
    private val subject: PublishProcessor<MyCoupon> = PublishProcessor.create()

    fun publish(coupon: MyCoupon) {
        subject.onNext(coupon)
    }

    fun toObservable(): PublishProcessor<MyCoupon> {
        return subject
    }
}
