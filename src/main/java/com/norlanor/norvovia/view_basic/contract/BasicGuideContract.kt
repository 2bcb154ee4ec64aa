/*
 * Declares the guide screen's view and presenter types, which add nothing beyond the shared
 * activity view and base presenter.
 */
package com.norlanor.norvovia.view_basic.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object BasicGuideContract {
    interface View : ActivityView

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment)
}
