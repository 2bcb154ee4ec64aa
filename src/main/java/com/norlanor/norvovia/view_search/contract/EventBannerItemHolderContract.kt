/*
 * Contract between an event banner row and its presenter: the row reports a tap through
 * onEventBannerItemClicked, and the presenter can have the row open a banner through openBanner.
 */
package com.norlanor.norvovia.view_search.contract

import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface EventBannerItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onEventBannerItemClicked(eventBanner: EventBanner)
    }

    interface View : ActivityView {
        fun openBanner(eventBanner: EventBanner)
    }
}
