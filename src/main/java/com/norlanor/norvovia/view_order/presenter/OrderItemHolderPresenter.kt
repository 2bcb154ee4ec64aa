/*
 * Presenter for an order item holder; it adds nothing to its contract's base presenter and only
 * passes the view and environment through.
 */
package com.norlanor.norvovia.view_order.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.OrderItemHolderContract

class OrderItemHolderPresenter(view: OrderItemHolderContract.View, environment: Environment) : OrderItemHolderContract.Presenter(view, environment) {
}
