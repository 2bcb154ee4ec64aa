/*
 * The view covers the review list, its count, empty and end-of-list states, a rating with a
 * resource id, sort options with a default, like updates, loading, refresh, an external-review
 * mode, the screen name and messages as text or resource id. The presenter is also a
 * SortDialog.SortSelectedListener, so it can be handed to the sort dialog directly.
 */
package com.norlanor.norvovia.view_review.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.dialog.SortDialog
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ProductReviewsContract {

    interface View : ActivityView {
        fun getRecyclerView(): RecyclerView
        fun showReviews(reviews: List<Any>)
        fun showReviewCount(count: Int)
        fun showEmptyView()
        fun showEndOfList()
        fun showRating(resId: Int, rating: Double)
        fun showSortOptions(sorts: List<Sort>, defaultSort: Sort)
        fun updateLikeStatus(reviewId: Long, isLiked: Boolean)
        fun setLoading(isLoading: Boolean)
        fun hideRefresh()
        fun setExternalReviewMode(isExternalReview: Boolean)
        fun setScreenName(screenName: ScreenName)
        fun showMessage(message: String)
        fun showMessageRes(resId: Int)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment), SortDialog.SortSelectedListener {
        abstract fun reqGetReviews()
        abstract fun onSortClick()
        /**
         * Redeclared abstract, so every concrete presenter must supply its own handling of the
         * chosen Sort.
         */
        abstract override fun onSortSelected(sort: Sort)
    }

}
