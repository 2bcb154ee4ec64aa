/*
 * Pairs a slider product-cell view that shows a product or a message resource with a presenter for
 * clicks. Its click method takes purchasePoint before cartPoint, the reverse of
 * ProductItemHolderContract, so positional arguments must follow this order.
 */
package com.norlanor.norvovia.view.contract

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object SliderProductItemHolderContract {
    interface View : ActivityView {
        fun showProduct(product: Product)

        fun showMessageRes(resId: Int)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onProductClicked(
            product: Product,
            itemClickPoint: AnalyticsEvent,
            purchasePoint: AnalyticsEvent,
            cartPoint: AnalyticsEvent,
            isRecommended: Boolean
        )
    }
}
