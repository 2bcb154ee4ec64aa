/*
 * Binds the contract's presenter to its view and environment and adds no behaviour of its own.
 */
package com.norlanor.norvovia.view.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.MoreCountItemHolderContract

class MoreCountItemHolderPresenter(
        view: MoreCountItemHolderContract.View,
        environment: Environment
) : MoreCountItemHolderContract.Presenter(view, environment)
