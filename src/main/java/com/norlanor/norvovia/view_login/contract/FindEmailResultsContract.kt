/*
 * Describes the result screen of an email lookup. Its Presenter declares nothing beyond
 * BasePresenter, and the View only receives an icon pair, a message resource, and a date and email
 * that may be null.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface FindEmailResultsContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)

    interface View : ActivityView {
        fun setStatusIcon(resId: Int, drawableEnd: Int)
        fun showMessageRes(resId: Int)
        fun showDate(date: String?)
        fun showEmail(email: String?)
    }
}
