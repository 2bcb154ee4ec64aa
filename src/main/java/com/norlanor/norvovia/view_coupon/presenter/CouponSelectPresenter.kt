/*
 * Shows the total coupon discount for the products held in CouponCacheManager. The total is
 * recomputed and pushed to the view on every ProductCouponListBus event after onPostCreate, and
 * also whenever reqCurrentDiscountPrice is called directly.
 */
package com.norlanor.norvovia.view_coupon.presenter

import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import com.norlanor.norvovia.events.ProductCouponListBus
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coupon.contract.CouponSelectContract

class CouponSelectPresenter(view: CouponSelectContract.View, environment: Environment) : CouponSelectContract.Presenter(view, environment) {
    override fun onPostCreate() {
        super.onPostCreate()
        ProductCouponListBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ reqCurrentDiscountPrice() }, Timber::e)
    }

    override fun reqCurrentDiscountPrice() {
        var price = 0
        for (it in CouponCacheManager.getProductList()) {
            // A product with no applied discount adds 0. Discounts of 1000 and null give a total
            // of 1000.
            price += it.appliedDiscountPriceWithCoupon ?: 0
        }

        view.showDiscountPrice(NumberFormatter.formatNumber(price))
    }
}
