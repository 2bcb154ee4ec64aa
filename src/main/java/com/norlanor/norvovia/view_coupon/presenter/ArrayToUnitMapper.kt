package com.norlanor.norvovia.view_coupon.presenter

import io.reactivex.functions.Function

// zip 결과 값은 사용하지 않으므로 아무것도 하지 않는다.
object ArrayToUnitMapper : Function<Array<Any>, Any> {
    /**
     * The combined value is never read. Each request records its own outcome in
     * diffCouponStatusCheckResultMap.
     */
    override fun apply(array: Array<Any>) {
    }
}
