/*
 * Declares a service-centre screen whose presenter handles a KakaoTalk contact tap and an
 * order-history tap. The view either reports that no Kakao app is present or opens a web page
 * given by URL and title resource id.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface ServiceCenterContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onContactViaKakaoTalkClicked()
        abstract fun onShowOrderHistoryClicked()
    }

    interface View : ActivityView {
        fun showNoKakaoApp()
        fun openWebPage(url: String, titleId: Int)
    }
}
