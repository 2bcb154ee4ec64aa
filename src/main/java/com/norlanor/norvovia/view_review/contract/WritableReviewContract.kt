/*
 * Unlike the ActivityView contracts, the view extends FragmentLifecycleProvider and the presenter
 * uses the BasePresenter from com.norlanor.norvovia.view. The presenter also serves as an
 * OrderProductReviewManager.ReviewDataCallback, so it can be registered with that manager.
 */
package com.norlanor.norvovia.view_review.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.manager.OrderProductReviewManager
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface WritableReviewContract {

    interface View: FragmentLifecycleProvider {
        fun getRecyclerView(): RecyclerView
        fun showWritableProducts(orders: List<OrderProducts>)
        fun setListVisible(isVisible: Boolean)
        fun hideLoading()
        fun showMessage(message: String)
        fun showEmptyView()
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment),
        OrderProductReviewManager.ReviewDataCallback {
        abstract fun requestWritableReviews()
        /**
         * Redeclared abstract so each concrete presenter must implement the callback.
         */
        abstract override fun completeGetMyWriteReviewData()
    }
}
