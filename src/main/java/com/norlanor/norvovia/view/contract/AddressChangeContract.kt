/*
 * Pairs a view that displays one Address with an abstract presenter built from that view and the
 * Environment through BasePresenter.
 */
package com.norlanor.norvovia.view.contract

import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object AddressChangeContract {
    interface View : ActivityView {
        fun showAddress(address: Address)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)
}
