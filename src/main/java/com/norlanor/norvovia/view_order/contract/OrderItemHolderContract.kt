/*
 * Declares an empty view and presenter pair for an order item holder; both carry only the base
 * ActivityView and BasePresenter members.
 */
package com.norlanor.norvovia.view_order.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface OrderItemHolderContract {
    interface View : ActivityView

    abstract class Presenter(
            view: View,
            environment: Environment
    ): BasePresenter<View>(view, environment)
}
