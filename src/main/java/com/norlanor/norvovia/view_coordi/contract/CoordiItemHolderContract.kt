/*
 * Declares the contract for one coordi list item. The holder reports item and like taps to the
 * presenter, which answers by showing a toast or by opening the detail screen with the analytics
 * point of the tap.
 */
package com.norlanor.norvovia.view_coordi.contract

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface CoordiItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onCoordiItemClicked(coordi: Coordi, itemClickPoint: AnalyticsEvent)
        abstract fun onLikeClicked(coordiId: Long, isLiked: Boolean)
    }

    interface View : ActivityView {
        fun showToast(resId: Int)
        fun openCoordiDetail(coordiId: Long, itemClickPoint: AnalyticsEvent)
    }
}
