package com.norlanor.norvovia.view_review.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.BasePhotoReviews
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

/**
 * Contract for the photo review grid. The view exposes its list and item count for paging.
 */
interface PhotoReviewGridContract {

    interface View: ActivityView {
        fun getRecyclerView(): RecyclerView
        /**
         * Number of photos the grid holds.
         */
        fun getSpanCount(): Int
        fun showReviews(baseProductReviewsList: ArrayList<BasePhotoReviews>)
        fun showEmptyView()
        fun showImageCount(totalImageCount: Int)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        /**
         * One call per product id, with no page argument.
         */
        abstract fun loadBaseReviewsWithImages(productId: Long)
    }
}
