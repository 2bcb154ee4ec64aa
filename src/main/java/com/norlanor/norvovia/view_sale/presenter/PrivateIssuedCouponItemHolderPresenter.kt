/*
 * Presenter for the private-sale issued-coupon item holder; it adds nothing beyond its contract's
 * base presenter, which takes the view and environment.
 */
package com.norlanor.norvovia.view_sale.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_sale.contract.PrivateIssuedCouponItemHolderContract

class PrivateIssuedCouponItemHolderPresenter(view: PrivateIssuedCouponItemHolderContract.View,
                                             environment: Environment)
    : PrivateIssuedCouponItemHolderContract.Presenter(view, environment)
