/*
 * Handles a tap on an event banner row. It first sends a banner click analytics event with the
 * banner-more click point and the banner's id, and only then asks the view to open that banner.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.EventBannerItemHolderContract

class EventBannerItemHolderPresenter(
    view: EventBannerItemHolderContract.View,
    environment: Environment
) : EventBannerItemHolderContract.Presenter(view, environment) {

    override fun onEventBannerItemClicked(eventBanner: EventBanner) {
        environment.analyticsManager.sendBannerClickEvent(clickPoint = AnalyticsEvent.POINT_VALUE_BANNER_MORE.value, id = eventBanner.id)
        view.openBanner(eventBanner)
    }
}
