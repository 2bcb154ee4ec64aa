/*
 * Looks up a URL by remote-config key and passes it straight to the view to open, with no check on
 * the value.
 */
package com.norlanor.norvovia.view_order.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.PointLevelSystemContract

class PointLevelSystemPresenter(view: PointLevelSystemContract.View, environment: Environment)
    : PointLevelSystemContract.Presenter(view, environment) {

    override fun requestUrl(key: String) {
        val url: String = environment.remoteConfig.getString(key)
        view.openUrl(url)
    }
}
