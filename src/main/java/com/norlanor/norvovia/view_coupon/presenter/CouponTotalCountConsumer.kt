/*
 * Publishes the total coupon count of each page response on PositionBus, using 0 when data, meta
 * or totalCount is missing.
 */
package com.norlanor.norvovia.view_coupon.presenter

import com.norlanor.norvovia.events.PositionBus
import com.norlanor.norvovia.models.responses.CouponSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import io.reactivex.functions.Consumer

internal object CouponTotalCountConsumer : Consumer<JSendResponse<CouponSuccessResponse>> {

    override fun accept(response: JSendResponse<CouponSuccessResponse>) {
        val total = response.data?.meta?.totalCount ?: 0
        PositionBus.publish(total)
    }

}
