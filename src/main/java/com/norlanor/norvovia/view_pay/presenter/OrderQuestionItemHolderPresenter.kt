/*
 * Forwards the inquiry, order-details and product taps on an order question row to the view. Only
 * a product tap also publishes TickBus after navigating.
 */
package com.norlanor.norvovia.view_pay.presenter

import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.models.OrderQuestion
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.OrderQuestionItemHolderContract

class OrderQuestionItemHolderPresenter(
  view: OrderQuestionItemHolderContract.View,
  environment: Environment
): OrderQuestionItemHolderContract.Presenter(view, environment) {

  override fun onInquireClicked(orderQuestion: OrderQuestion) {
    view.openInquiry(orderQuestion)
  }

  override fun onOrderDetailsClicked(productOrderNum: String) {
    view.navigateToOrderDetails(productOrderNum)
  }

  override fun onProductClicked(productId: Long) {
    view.navigateToProduct(productId)

    TickBus.publish()
  }
}
