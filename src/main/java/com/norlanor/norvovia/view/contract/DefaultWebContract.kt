/*
 * Pairs a web-page view, which can load a URL or raw data, set its title and toggle a progress
 * indicator, with a presenter that must handle refresh requests.
 */
package com.norlanor.norvovia.view.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object DefaultWebContract {
    interface View : ActivityView {
        fun loadUrl(url: String)

        fun setTitle2(title: String)

        fun loadData(data: String)

        fun setProgressVisible(isVisible: Boolean)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onRefresh()
    }

}
