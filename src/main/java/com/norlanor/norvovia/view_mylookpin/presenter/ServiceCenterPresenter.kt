/*
 * Handles the two actions of the service center screen. The order history action records an
 * analytics click point and then asks the view to show its missing-app notice. The contact action
 * opens a fixed web page with a string resource.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.contract.ServiceCenterContract

class ServiceCenterPresenter(view: ServiceCenterContract.View,
                             environment: Environment) : ServiceCenterContract.Presenter(view, environment) {

    override fun onShowOrderHistoryClicked() {
        environment.analyticsManager.setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_CS_CENTER, ScreenLabel.CS_ORDER_QUESTION)

        view.showNoKakaoApp()
    }

    override fun onContactViaKakaoTalkClicked() {
        view.openWebPage("https://pf.kakao.com/_example", R.string.service_center_via_kakao)
    }
}
