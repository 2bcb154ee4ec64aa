/*
 * Fragment-based contract: the presenter takes a string key through requestUrl, and the view opens
 * a given URL.
 */
package com.norlanor.norvovia.view_order.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface PointLevelSystemContract {
    interface View : FragmentLifecycleProvider {
        fun openUrl(url: String)
    }

    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun requestUrl(key: String)
    }
}
