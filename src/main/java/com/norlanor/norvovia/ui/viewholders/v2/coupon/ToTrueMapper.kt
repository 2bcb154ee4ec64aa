/*
 * Rx mapper that turns every coupon value into true and discards its contents.
 */
package com.norlanor.norvovia.ui.viewholders.v2.coupon

import com.norvovia.model.entity.CouponV3Entity
import io.reactivex.functions.Function

object ToTrueMapper: Function<CouponV3Entity, Boolean> {
    override fun apply(t: CouponV3Entity): Boolean {
        return true
    }
}
