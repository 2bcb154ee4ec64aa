/*
 * Declares the presenter-view pair for choosing which products a coupon applies to. The presenter
 * loads product info, tracks which products are checked or unchecked, recalculates discounts for
 * the selection and applies the coupon. The view gets back the coupon detail, a description, the
 * product list or an empty state, and the total and discount prices as Int values. It is an
 * interface that nests the abstract Presenter class and the View interface.
 */
package com.norlanor.norvovia.view_coupon.contract

import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.models.responses.CalculateDiscountPriceCouponSuccessResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter
import io.reactivex.Flowable

interface CouponSelectProductContract {
    abstract class Presenter(
        view: View,
        environment: Environment
    ) : BasePresenter<View>(view, environment) {
        abstract fun reqProductInfo()
        abstract fun reqCouponApply()
        abstract fun checkProduct(productWithCoupons: ProductWithCoupons)
        abstract fun unCheckProduct(productWithCoupons: ProductWithCoupons)
        abstract fun completeAppliedCoupon()
        abstract fun setCouponToProducts(productWithCouponWithCoupons: List<ProductWithCoupons>)
        abstract fun isValid(): Boolean
        abstract fun reqCalculateCouponForSelectedProducts()
        /**
         * Takes an ArrayList rather than a List, as recalculateOtherCoupons below does, so callers
         * must pass that concrete mutable type.
         */
        abstract fun reqCalculateCouponsEachOther(
            couponId: Int,
            productWithCoupons: ArrayList<ProductWithCoupons>
        )

        /**
         * Unlike the other requests, this returns its result as Flowable<JSendResponse<...>> instead of
         * reporting to the view, so the caller handles the response.
         */
        abstract fun recalculateOtherCoupons(
            couponId: Int,
            productWithCoupons: ArrayList<ProductWithCoupons>
        ): Flowable<JSendResponse<CalculateDiscountPriceCouponSuccessResponse>>
    }

    interface View : ActivityView {
        fun showMessage(msg: String)
        fun showCouponDetail(coupon: MyCoupon)
        fun showDescription(desc: String)
        fun showProductList(
            couponId: Int,
            productWithCoupons: List<ProductWithCoupons>,
            startingOptionId: Int
        )

        fun showNoProducts()
        fun showTotalPrice(price: Int)
        fun showDiscountPrice(price: Int)
        fun clearSelection()
    }
}
