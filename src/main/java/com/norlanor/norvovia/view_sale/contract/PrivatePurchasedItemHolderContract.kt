/*
 * MVP contract for a purchased-item list entry, binding its view to BasePresenter with no methods
 * of its own.
 */
package com.norlanor.norvovia.view_sale.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface PrivatePurchasedItemHolderContract {
    interface View : ActivityView {}

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)
}
