/*
 * Same members as MyReviewItemHolderContract: the view toggles its like and delete buttons, and
 * the presenter must implement reqReviewLike and reqReviewLikeDelete by Long id.
 */
package com.norlanor.norvovia.view_review.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ProductReviewItemHolderContract {

    interface View : ActivityView {
        fun showLikeButton()
        fun hideLikeButton()
        fun showDeleteButton()
        fun hideDeleteButton()
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqReviewLike(id: Long)
        abstract fun reqReviewLikeDelete(id: Long)
    }
}
