package com.norlanor.norvovia.contracts

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

/**
 * Contract of the order row holder and its presenter; the presenter adds nothing of its own.
 */
interface OrderViewHolderContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)

    interface View : ActivityView
}
