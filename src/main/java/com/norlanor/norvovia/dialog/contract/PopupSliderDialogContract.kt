/*
 * Pairs a slider dialog view that displays event banners with a presenter whose
 * requestEventBanners starts the request. The view receives the resulting list through
 * showEventBanners.
 */
package com.norlanor.norvovia.dialog.contract

import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

class PopupSliderDialogContract {
    interface View : FragmentLifecycleProvider {
        fun showEventBanners(eventBanners: List<EventBanner>)
    }

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun requestEventBanners()
    }
}
