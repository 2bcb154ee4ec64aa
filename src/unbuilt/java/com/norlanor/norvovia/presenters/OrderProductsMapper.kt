/*
 * Turns a JSend order-detail response into the entity for its first order product, built together
 * with the order's payment info. Any further products in the list are ignored.
 */
package com.norlanor.norvovia.presenters

import com.norvovia.model.base.JSendEntity
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.entity.order.OrderDetailV3Entity
import converters.OrderConverter
import functions.Function

object OrderProductsMapper : Function<JSendEntity, OrderProductsEntity> {


    override fun apply(t: JSendEntity): OrderProductsEntity {
        return extractFirstOrderProduct(t)
    }


    fun extractFirstOrderProduct(t: JSendEntity): OrderProductsEntity {
        // A null payload throws here, and a payload of another type fails the cast with
        // ClassCastException.
        val orderDetailV3Entity = t.payload as OrderDetailV3Entity? ?: throw NullPointerException("payload is Null")
        val orderDetails = orderDetailV3Entity.orderProductList
        // An empty product list also throws, so inside an Rx map the stream errors instead of
        // emitting.
        if (orderDetails.isEmpty())
            throw NullPointerException("OrderProducts is Null")

        return OrderConverter.toOrderProductsEntity(orderDetails.first(), orderDetailV3Entity.orderPayment)
    }
}
