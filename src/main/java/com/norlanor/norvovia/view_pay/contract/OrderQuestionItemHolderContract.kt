/*
 * Declares the contract for an order question row. Its three presenter handlers match the view's
 * three calls one to one by argument.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.models.OrderQuestion
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

open class OrderQuestionItemHolderContract {
    interface View : ActivityView {
        fun openInquiry(orderQuestion: OrderQuestion)
        fun navigateToProduct(productId: Long)
        /**
         * Orders are addressed by a String number, while products use a Long id.
         */
        fun navigateToOrderDetails(productOrderNum: String)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onInquireClicked(orderQuestion: OrderQuestion)
        abstract fun onProductClicked(productId: Long)
        abstract fun onOrderDetailsClicked(productOrderNum: String)
    }
}
