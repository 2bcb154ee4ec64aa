/*
 * Presenter for the private-sale needs-verification item holder; it adds nothing beyond its
 * contract's base presenter, which takes the view and environment.
 */
package com.norlanor.norvovia.view_sale.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_sale.contract.PrivateNeedsVerificationItemHolderContract

class PrivateNeedsVerificationItemHolderPresenter(view: PrivateNeedsVerificationItemHolderContract.View,
                                                  environment: Environment)
    : PrivateNeedsVerificationItemHolderContract.Presenter(view, environment)
