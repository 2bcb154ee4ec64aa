/*
 * Declares a view that loads a URL with extra HTTP headers, given as name-to-value pairs, and a
 * presenter with no members of its own.
 */
package com.norlanor.norvovia.view_pay.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class PayWebContract {
    interface View : ActivityView {
        fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment)
}
