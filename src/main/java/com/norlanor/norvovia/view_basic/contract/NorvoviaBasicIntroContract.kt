/*
 * Declares the intro screen's view and presenter. A presenter must supply a title, a layered
 * product id and a sleeve product id.
 */
package com.norlanor.norvovia.view_basic.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object NorvoviaBasicIntroContract {

    interface View : ActivityView

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract val title: String
        abstract val layeredProductId: Long
        abstract val sleeveProductId: Long
    }
}
