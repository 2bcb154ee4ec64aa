/*
 * Declares a point-guide view that can show its guide, and a presenter that adds nothing to the
 * base presenter built from that view and environment.
 */
package com.norlanor.norvovia.view_order.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface PointGuideContract {
    interface View : ActivityView {
        fun showGuide()
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment)
}
