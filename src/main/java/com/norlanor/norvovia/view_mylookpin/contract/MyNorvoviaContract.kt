/*
 * Declares the presenter and view for the My page. The presenter has a load call for each summary
 * block (orders, QnA badges, favourite stores, liked coordis, pins, basket, coupons, points and
 * recently viewed products) and a handler for each tap. The view exposes matching show, hide and
 * visibility setters. Login state is spread across showLoginState, showLogoutState, clearUserInfo
 * and showEmail. Targets such as order history and the point guide are opened through the view.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import android.graphics.drawable.ColorDrawable
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.models.OrderSummary
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

/**
 * Contract for the My page. Its View is a FragmentLifecycleProvider rather than an ActivityView,
 * and its BasePresenter comes from com.norlanor.norvovia.view, not view.base.
 */
interface MyNorvoviaContract {

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun loadOrderSummary()
        abstract fun loadProductQnABadge()
        abstract fun loadOrderQnABadge()
        abstract fun loadFavoriteStoresInfo()
        abstract fun loadCoordiLikeInfo()
        abstract fun loadPinInfo()
        abstract fun loadBasketInfo()
        abstract fun loadMyCoupon()
        abstract fun loadSimplePointData()
        abstract fun loadRecentlyViewProducts()
        abstract fun onLevelClicked()
        abstract fun onLoginClicked()
        abstract fun onGuideViewDismiss()
        abstract fun onGenderChanged(changedGender: String)
        /**
         * The same OrderStatusGroup type is passed to View.showOrderStatus and
         * View.openOrderHistory.
         */
        abstract fun onOrderHistoryClicked(orderStatusGroup: OrderStatus.OrderStatusGroup)
        abstract fun onCouponClicked()
        abstract fun onPointClicked()
        abstract fun onProductQnAClicked()
        abstract fun onOrderQuestionClicked()
        abstract fun onBasketClicked()
        abstract fun onServiceCenterClicked()
        abstract fun onMyReviewClicked()
    }

    interface View : FragmentLifecycleProvider {
        fun setSummaryVisible(isVisible: Boolean)
        fun setOrderSummaryVisible(isVisible: Boolean)
        /**
         * Takes a nullable summary, unlike hideOrderSummary, which takes no data, so the view must
         * handle a missing summary itself.
         */
        fun showOrderSummary(summary: OrderSummary?)
        fun hideOrderSummary()
        /**
         * The total pin count is passed separately from the list, so the view does not take it
         * from products.size.
         */
        fun showPinProducts(products: List<Product>, totalPinCount: Int)
        fun showEmptyPin()
        fun setPinVisible(isVisible: Boolean)
        fun showGender(gender: String)
        fun showOrderStatus(orderStatusGroup: OrderStatus.OrderStatusGroup)
        fun showLevel(level: String)
        /**
         * Both arguments are nullable, so the level colour and rate can each be absent, whereas
         * setLevelBackground requires a non-null drawable.
         */
        fun setLevelInfo(colorDrawable: ColorDrawable?, rateString: String?)
        fun setLevelBackground(colorDrawable: ColorDrawable)
        /**
         * Takes an Int visibility instead of a Boolean, as setProductBadgeVisibility and
         * setOrderBadgeVisibility also do.
         */
        fun setCouponVisibility(visibility: Int)
        fun showProductQnaBadge(count: Int, isHighlighted: Boolean)
        fun showOrderQnaBadge(count: Int, isHighlighted: Boolean)
        fun setProductBadgeVisibility(visibility: Int)
        fun setOrderBadgeVisibility(visibility: Int)
        fun showRecentProducts(products: List<Product>)
        fun removeProduct(productId: Long)
        fun openPointGuide(position: Int)
        /**
         * Takes a nullable count, as showPoint does, so the view has to handle an absent value.
         */
        fun showBasketCount(count: Int?)
        fun showPoint(point: Int?)
        fun showCouponBadge(count: Int, isHighlighted: Boolean)
        fun hideGuideView()
        fun showEmptyState()
        fun showLoginState()
        fun showLogoutState()
        fun showMyPage()
        fun showLoginView()
        fun openOrderHistory(orderStatusGroup: OrderStatus.OrderStatusGroup)
        fun clearUserInfo()
        fun showEmail(email: String)
        fun refreshView()
    }
}
