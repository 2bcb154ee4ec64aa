/*
 * The view receives per-review like state, a list of BasePhotoReviews, a loading flag and a total
 * photo count. The presenter must implement page-based loading by product id and page number plus
 * the two like requests by review id.
 */
package com.norlanor.norvovia.view_review.contract

import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface PhotoReviewDetailContract {

    interface View: ActivityView {
        fun updateLikeStatus(reviewId:Long, isLiked:Boolean)
        fun showReviews(baseProductReviewsList: ArrayList<BasePhotoReviews>)
        fun setLoading(isLoading: Boolean)
        fun showPhotoCount(totalPhotoCount: Int)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        /**
         * The page argument is passed by the caller; the contract keeps no paging state of its
         * own.
         */
        abstract fun loadBasePhotoReviews(productId: Long, page: Int)
        abstract fun reqReviewLike(reviewId: Long)
        abstract fun reqReviewLikeDelete(reviewId: Long)
    }
}
