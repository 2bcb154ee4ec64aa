/*
 * Global publish channel carrying an order number together with an OrderStatus group, so
 * subscribers receive both values as one event.
 */
package com.norlanor.norvovia.events

import com.norlanor.norvovia.analytics.OrderStatus
import io.reactivex.processors.PublishProcessor

object OrderGroupFilterSubject {

    private val orderGroupFilterSubject: PublishProcessor<Pair<String, OrderStatus.OrderStatusGroup>> =
        PublishProcessor.create<Pair<String, OrderStatus.OrderStatusGroup>>()

    fun observeOrderGroupFilter(): PublishProcessor<Pair<String, OrderStatus.OrderStatusGroup>> =
        orderGroupFilterSubject

    /**
     * Packs both arguments into one Pair; subscribers that join after this call never see it.
     */
    fun emitOrderGroupFilter(productOrderNum: String, orderStatusGroup: OrderStatus.OrderStatusGroup) {
        orderGroupFilterSubject.onNext(Pair(productOrderNum, orderStatusGroup))
    }

}
