/*
 * The view extends FragmentLifecycleProvider and receives the written reviews as one
 * OrderProductReviewsData object rather than a list, plus like updates. The presenter only has to
 * implement getWrittenReviews.
 */
package com.norlanor.norvovia.view_review.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.OrderProductReviewsData
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface WrittenReviewContract {

    interface View: FragmentLifecycleProvider {
        fun getRecyclerView(): RecyclerView
        fun showWrittenReviews(orderProductReviewsData: OrderProductReviewsData)
        fun setListVisible(isVisible: Boolean)
        fun hideLoading()
        fun showMessage(message: String)
        fun updateLikeStatus(reviewId: Long, isLiked: Boolean)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun getWrittenReviews()
    }
}
