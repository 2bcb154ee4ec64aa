package com.norlanor.norvovia.view_coupon.presenter

// zip 결과 값은 사용하지 않으므로 아무것도 하지 않는다.
object ArrayToUnitMapper : f.b.c0.f_2<Array<Any>, Any> {
    /**
     * The combined value is never read. Each request records its own outcome in
     * diffCouponStatusCheckResultMap.
     */
    override fun apply(array: Array<Any>) {
    }
}
