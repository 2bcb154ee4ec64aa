/*
 * Contract between a store row and its presenter: the row reports taps through onStoreClick, and
 * the presenter can have the row open the store's detail screen through openStoreDetail.
 */
package com.norlanor.norvovia.view_search.contract

import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface StoreItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onStoreClick(store: Store)
    }

    interface View : ActivityView {
        fun openStoreDetail(store: Store)
    }
}
