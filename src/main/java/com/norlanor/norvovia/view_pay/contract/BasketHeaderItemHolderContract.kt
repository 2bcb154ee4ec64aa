/*
 * Declares an empty view and presenter pair for the basket header row. Neither adds any members to
 * its base type.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

open class BasketHeaderItemHolderContract {
    interface View: ActivityView
    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment)
}
