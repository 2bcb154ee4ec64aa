/*
 * Declares the basket screen's view and presenter contract. The presenter takes loading, deleting,
 * check-all and purchase requests. The view renders grouped products, price totals and check
 * state, and shows several kinds of messages and dialogs.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.cart_event.PreparedOrderInfo
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

open class BasketContract {
    interface View: ActivityView {
        /**
         * Products arrive already grouped, with each String key mapping to its own list.
         */
        fun showProductsByPartner(productsMap: Map<String, List<PartnerProductWithSelectedOption>>)
        fun updateProductChecked(item: PartnerProductWithSelectedOption, isChecked: Boolean)
        fun showEmptyView()
        fun setCheckAllVisible(isVisible: Boolean)
        fun setCheckAll(isChecked: Boolean)
        /**
         * Both totals are Ints, one with the discount applied and one without it.
         */
        fun showTotalPrice(withDiscountPrice: Int, withoutDiscountPrice: Int)
        fun showLoading(isLoading: Boolean)
        fun showOrderPrepared(preparedOrderInfo: PreparedOrderInfo?)
        fun refreshBasket()
        fun showMessage(message: String)
        fun showEmptyCart()
        fun showMessageRes(resId: Int)
        /**
         * Takes the counts of checked items and of all items, along with the check-all flag.
         */
        fun updateCheckAllState(checkedCount: Int, totalCount: Int, isChecked: Boolean)
        /**
         * Receives the count of not-for-sale products along with a list of products.
         */
        fun showNotForSaleDialog(
            notForSaleProductCount: Int,
            onlySaleStatusCheckedProductCount: ArrayList<PartnerProductWithSelectedOption>
        )
    }

    /**
     * As a DeletableItemClickListener, it gets the clicked cart item.
     */
    abstract class Presenter (view: View, environment: Environment) : BasePresenter<View>(view, environment),
        DeletableItemClickListener<PartnerProductWithSelectedOption> {
        /**
         * The flag marks whether this load is a refresh.
         */
        abstract fun reqGetCarts(isRefresh: Boolean)
        abstract fun onDeleteClicked()
        abstract fun requestOrderIsPrepared()
        abstract fun requestDeleteBasketItem()
        abstract fun onPurchaseClicked()
        abstract fun onCheckAllClicked(isChecked: Boolean)
        abstract override fun onDeletableItemClick(item: PartnerProductWithSelectedOption)
    }
}
