/*
 * Contract for the product reviews fragment, which covers three review sources: order reviews,
 * external reviews and photo reviews. For each source the presenter has a load request and an
 * open-all action, and the view has a matching show method. Order and external reviews are sorted
 * by a SortType and report their errors through separate view methods.
 */
package com.norlanor.norvovia.view_product.contract

import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.models.ExternalProductReviews
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.OrderProductReviewsSummaryData
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface ProductReviewsFragmentContract {
    interface View : FragmentLifecycleProvider {
        fun openAllReviews(productId: Long)
        fun openExternalReviews(productId: Long)
        fun openPhotoReviews(productId: Long)
        fun setReviewsVisibility(visibility: Int)
        fun showReviewError(errorMsg: String)
        fun showExternalReviewError(errorMsg: String)
        fun showReviews(reviews: List<OrderProductReviews>)
        fun hideReviewsLoading()
        fun showReviewsSummary(summary: OrderProductReviewsSummaryData)
        fun showExternalReviews(reviews: List<ExternalProductReviews>)
        fun showPhotoReviews(baseProductReviewsList: ArrayList<BasePhotoReviews>)
        fun setReviewLiked(reviewId: Long, isLiked: Boolean)
    }

    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment) {
        abstract fun getPartnerProductId(): Long
        abstract fun onViewAllReviewsClicked()
        abstract fun onViewAllExternalReviewsClicked()
        abstract fun reqGetReviews(sort: SortType)
        abstract fun reqGetExternalReviews(sort: SortType)
        abstract fun onViewAllPhotoReviewsClicked()
        /**
         * Unlike the other two loaders, this one takes no sort, and the view has no matching error
         * method for it.
         */
        abstract fun reqPhotoReviews()
    }
}
