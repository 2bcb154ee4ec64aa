/*
 * The presenter gathers the parts of one review through separate setters: text, a Double rating,
 * size, color and shipping options, height and weight, and photos, then uploads images as named
 * RequestBody parts. checkCompletable reports whether the review can be completed, and the view
 * has setCompleteEnabled to reflect it. Task results come back to the view with a ReviewAction,
 * either as reward points for an order product number or as the finished OrderProductReviews.
 */
package com.norlanor.norvovia.view_review.contract

import com.norlanor.norvovia.analytics.ReviewAction
import com.norlanor.norvovia.models.OrderProductReviews
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.UserableInfoData
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import okhttp3.RequestBody

interface WriteReviewContract {

    interface View: ActivityView {
        fun showProductInfo(orderProducts: OrderProducts)
        /**
         * UserableInfoData is nullable, so implementations must handle null.
         */
        fun showUserableInfo(userableInfoData: UserableInfoData?)
        fun showPhotos(photos: List<Any>)
        fun setCompleteEnabled(isEnable: Boolean)
        fun showCompleteDialog()
        fun showErrorMessage(message: String)
        fun setUploadVisible(isVisible: Boolean)
        fun showRewardsPoint(orderProductNum: String, reviewTaskType: ReviewAction, rewardsPoint: Int)
        fun finishReviewTask(
            reviewTaskType: ReviewAction,
            orderProductReview: OrderProductReviews
        )
        fun handleReviewTask(reviewTaskType: ReviewAction)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun requestOrderProductReviewById()
        abstract fun requestReviewTask()
        abstract fun setContentText(content: String)
        abstract fun setSatisfaction(rating: Double)
        abstract fun setSelectedOptions(sizeOption: String, colorOption: String, shippingOption: String)
        /**
         * Height and weight arrive as strings; any parsing is left to the implementation.
         */
        abstract fun setUserableInfo(height: String, weight: String)
        /**
         * Photos are typed Any, matching the list PhotoListAdapter keeps.
         */
        abstract fun setPhotos(photos: List<Any>)
        /**
         * Images are keyed by name, and each maps to a RequestBody.
         */
        abstract fun uploadImages(imagesMap: Map<String, RequestBody>)
        abstract fun checkCompletable(): Boolean
    }

}
