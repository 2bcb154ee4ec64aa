package com.norlanor.norvovia.view.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

object EventBannerWebContract {
    interface View : ActivityView {
        fun loadUrl(url: String)

        fun setTitle3(title: String)

        /**
         * Read-only device identifier that the presenter can take from the view.
         */
        val deviceUUID: String

        /**
         * Whether the page the web view last started is one of the app's own; only such a page is
         * handed the login token.
         */
        val showsOwnPage: Boolean
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onRefresh()
    }

}
