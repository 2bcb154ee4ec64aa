/*
 * Pairs a view that can show a text message with a presenter built from that view and the
 * Environment.
 */
package com.norlanor.norvovia.view.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object NoticeContract {
    interface View : ActivityView {
        fun showMessage(message: String)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)
}
