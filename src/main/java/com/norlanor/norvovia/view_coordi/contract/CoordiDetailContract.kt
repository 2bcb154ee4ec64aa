/*
 * Declares the contract between the coordi detail screen and its presenter. The presenter loads
 * details and handles share and like taps. The view renders the coordi, its products, totals, like
 * state and analytics point, or opens a product or a URL.
 */
package com.norlanor.norvovia.view_coordi.contract

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface CoordiDetailContract {
    /**
     * Built with its view and Environment, which go straight to BasePresenter.
     */
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun reqGetCoordiDetails()
        abstract fun onShareButtonClicked()
        abstract fun onLikeClicked(isLiked: Boolean)
    }

    interface View : ActivityView {
        fun showProgress()
        fun showToast(resId: Int)
        fun showMessage(message: String)
        fun shareCoordi()
        fun openProduct(productId: Long)
        fun openUrl(type: String, url: String)
        fun showProducts(products: List<Product>)
        fun updateLikeState(isLiked: Boolean, likeCounts: Int)
        fun showCoordi(coordi: Coordi)
        fun updateTotal(totalCount: Int, totalPrice: Int)
        fun showPoint(pointValue: AnalyticsEvent)
    }
}
