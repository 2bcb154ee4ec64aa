/*
 * Declares the contract for one basket product row. The presenter handles delete, delete-confirm
 * and image taps. The view can show messages, loading state and a delete confirmation, and can
 * navigate by product id.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

open class BasketProductItemHolderContract {
    interface View: ActivityView {
        fun showMessage(message: String)
        fun showLoading(isLoading: Boolean)
        fun showDeleteConfirm(productWithCoupons: PartnerProductWithSelectedOption)
        fun navigateToProduct(productId: Long)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        /**
         * Pairs with onDeleteConfirmClicked, and both take the same item type that
         * showDeleteConfirm receives.
         */
        abstract fun onDeleteClicked(productWithCoupons: PartnerProductWithSelectedOption)
        abstract fun onDeleteConfirmClicked(productWithCoupons: PartnerProductWithSelectedOption)
        abstract fun onProductImageClicked(productWithCoupons: PartnerProductWithSelectedOption)
    }
}
