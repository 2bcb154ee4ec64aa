/*
 * Relays a nullable MyCoupon paired with a ProductWithCoupons; publish builds the Pair with to, so
 * subscribers read first as the coupon, possibly null, and second as the product.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.ProductWithCoupons
import io.reactivex.processors.PublishProcessor

object CouponProductBus {

    private val subject: PublishProcessor<Pair<MyCoupon?, ProductWithCoupons>> = PublishProcessor.create()

    fun publish(coupon: MyCoupon?, productWithCoupons: ProductWithCoupons) {
        subject.onNext(coupon to productWithCoupons)
    }

    fun toObservable(): PublishProcessor<Pair<MyCoupon?, ProductWithCoupons>> {
        return subject
    }
}
