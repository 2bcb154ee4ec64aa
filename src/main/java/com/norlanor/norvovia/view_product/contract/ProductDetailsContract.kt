/*
 * Screen contract for the product detail activity. The View lists the display and navigation
 * actions the presenter can ask for, and the abstract Presenter lists the user actions and loading
 * requests the screen sends to it. The Presenter extends the view.base BasePresenter with the View
 * and an Environment. It also implements the option bottom sheet's OnBasketChangedListener, so it
 * can be handed to that sheet as the listener for basket changes while it also drives the basket
 * count and the basket refresh.
 */
package com.norlanor.norvovia.view_product.contract

import android.content.Context
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.OrderProductReviewsSummaryData
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view_product.ProductOptionBottomSheetDialogFragment

interface ProductDetailsContract {
    interface View : ActivityView {
        fun showStore(store: Store)
        /**
         * Implementations must accept a null partnerProduct here, while showOptionDialog and
         * showProductInfo always receive a non-null one.
         */
        fun showProductType(type: NorvoviaConfigManager.LayoutType, partnerProduct: PartnerProduct?)
        fun showErrorMessage(message: String)
        fun showMemberLevel(level: Int)
        fun setFavoriteSelected(isSelected: Boolean)
        fun showPointRange(minPoint: Int, maxPoint: Int)
        fun setPinStatus(isPinned: Boolean)
        fun refreshBasket()
        fun setPinButtonState(isPinned: Boolean, isClickable: Boolean)
        fun showLoading(isLoading: Boolean)
        fun showToast(message: String)
        fun showBasketCount(count: Int)
        fun openProductDetail(productId: Long)
        fun showPoint(point: Int)
        fun clearBasketData()
        fun showProductInfo(partnerProduct: PartnerProduct)
        fun showReviewsSummary(orderProductReviewsSummaryData: OrderProductReviewsSummaryData)
        fun setShareVisible(isVisible: Boolean)
        fun showOptionDialog(type: NorvoviaConfigManager.LayoutType, partnerProduct: PartnerProduct, isNorvoviaBasicProduct: Boolean)
        fun openQuestions(productId: Long)
        fun showCoupons(coupons: MutableList<Coupon>)
        fun showProductDetails(partnerProduct: PartnerProduct, similarProducts: List<Product>, summary: OrderProductReviewsSummaryData)
        fun showProductTypeSelection(type: NorvoviaConfigManager.LayoutType)
        /**
         * Takes an Int visibility code rather than a Boolean like setShareVisible, so the caller
         * picks the exact visibility value.
         */
        fun setBasketVisibility(visibility: Int)
        fun openExternalLink(type: String, url: String)
        /**
         * The count arrives as a String, so any formatting has to happen before the view is
         * called.
         */
        fun showReviewCount(count: String)
    }

    abstract class Presenter(view: View, environment: Environment)
        : BasePresenter<View>(view, environment), ProductOptionBottomSheetDialogFragment.OnBasketChangedListener {
        abstract fun loadProductData()
        abstract fun onStoreClicked()
        abstract fun onFavoriteClicked()
        abstract fun importBasketData()
        abstract fun onShareButtonClicked()
        abstract fun onFitChangeClicked()
        abstract fun onModelChangeClicked()
        abstract fun onBasketButtonClicked()
        /**
         * Redeclared abstract so that every concrete presenter has to supply the basket-changed
         * callback required by the bottom sheet listener interface.
         */
        abstract override fun onBasketChanged()
        abstract fun onIssuableCouponClicked()
        abstract fun getProductType(): NorvoviaConfigManager.LayoutType
        /**
         * Lets the view read the product back from the presenter; the result is nullable, so
         * callers must check it before use.
         */
        abstract fun getProduct(): PartnerProduct?
        abstract fun onPurchaseClicked()
        /**
         * The Context is passed per call because the presenter's constructor receives only the
         * view and the Environment.
         */
        abstract fun reqChangePinStatus(context: Context)
        abstract fun reqGetDiscountCoupons(productId: Long)
    }
}
