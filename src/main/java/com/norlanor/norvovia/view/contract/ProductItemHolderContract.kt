/*
 * Pairs a product-cell view, which shows a product, its pinned state or a message by resource id,
 * with a presenter for clicks and pinning; each action takes the AnalyticsEvent values it reports.
 */
package com.norlanor.norvovia.view.contract

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object ProductItemHolderContract {
    interface View : ActivityView {
        fun showProduct(product: Product)

        fun showPinned()

        fun showMessageRes(resId: Int)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onProductClicked(
            product: Product,
            itemClickPoint: AnalyticsEvent,
            cartPoint: AnalyticsEvent,
            purchasePoint: AnalyticsEvent
        )
        abstract fun unpin(productId: Long)
        /**
         * Unpinning needs only the id, while pinning takes the whole product and an analytics
         * event that may be null.
         */
        abstract fun pin(product: Product, itemPinPoint: AnalyticsEvent?)
    }

}
