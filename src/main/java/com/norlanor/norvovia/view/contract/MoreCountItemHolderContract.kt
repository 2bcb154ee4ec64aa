/*
 * Pairs a view that adds no methods to ActivityView with a presenter that adds nothing to
 * BasePresenter.
 */
package com.norlanor.norvovia.view.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object MoreCountItemHolderContract {
    interface View : ActivityView

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)
}
