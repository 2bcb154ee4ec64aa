/*
 * A presenter that adds nothing to its contract base and only passes the view and environment
 * through.
 */
package com.norlanor.norvovia.view_pay.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.BasketHeaderItemHolderContract

class BasketHeaderItemHolderPresenter(view: BasketHeaderItemHolderContract.View, environment: Environment) :
  BasketHeaderItemHolderContract.Presenter(view, environment)
