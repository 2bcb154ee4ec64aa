/*
 * Declares the fit selection screen's view, which is tied to a fragment lifecycle. Its presenter
 * exposes the preselected product id, a fit table that may be null, and that table's layout type.
 */
package com.norlanor.norvovia.view_basic.contract

import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.models.NorvoviaBasicConfigVars
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

object ProductFitSelectContract {
    interface View : FragmentLifecycleProvider {
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract val selectedId: Long
        abstract val productFits: NorvoviaBasicConfigVars.NorvoviaBasicDetailProduct?
        abstract val productType: NorvoviaConfigManager.LayoutType
    }
}
