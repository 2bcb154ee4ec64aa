/*
 * Presenter for one order row; it adds nothing to the contract's base presenter.
 */
package com.norlanor.norvovia.presenters

import com.norlanor.norvovia.contracts.OrderViewHolderContract
import com.norlanor.norvovia.utils.Environment

class OrderViewHolderPresenter(view: OrderViewHolderContract.View, environment: Environment) :
    OrderViewHolderContract.Presenter(view, environment) {

}
