/*
 * Declares an empty view and presenter pair for a point history row. The presenter body is empty.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class PointHistoryItemHolderContract {
    interface View: ActivityView

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
    }
}
