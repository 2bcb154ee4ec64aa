/*
 * After the presenter's post-create step, stores a true flag in preferences to record that the
 * guide screen has been seen.
 */
package com.norlanor.norvovia.view_basic.presenter

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_basic.contract.BasicGuideContract

class BasicGuidePresenter(
    view: BasicGuideContract.View,
    environment: Environment
) : BasicGuideContract.Presenter(view, environment) {
    override fun onPostCreate() {
        super.onPostCreate()
        environment.preferencesManager.putBoolean("norvovia_basic_guide_seen", true)
    }
}
