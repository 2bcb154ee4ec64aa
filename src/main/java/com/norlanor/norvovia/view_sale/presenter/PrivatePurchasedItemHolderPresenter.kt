/*
 * Presenter for the private-sale purchased item holder; it adds nothing beyond its contract's base
 * presenter, which takes the view and environment.
 */
package com.norlanor.norvovia.view_sale.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_sale.contract.PrivatePurchasedItemHolderContract

class PrivatePurchasedItemHolderPresenter(view: PrivatePurchasedItemHolderContract.View,
                                          environment: Environment)
    : PrivatePurchasedItemHolderContract.Presenter(view, environment)
