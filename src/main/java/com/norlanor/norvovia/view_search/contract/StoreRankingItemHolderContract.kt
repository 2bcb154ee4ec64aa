/*
 * Declares the presenter and view pair for a store ranking row: the presenter takes the clicked
 * store with an analytics click point, and the view displays a store.
 */
package com.norlanor.norvovia.view_search.contract

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface StoreRankingItemHolderContract {

    abstract class Presenter(
        view: View,
        environment: Environment
    ) : BasePresenter<View>(view, environment) {
        /**
         * The click point is passed in by the caller rather than fixed here.
         */
        abstract fun onStoreClicked(store: Store, itemClickPoint: AnalyticsEvent)
    }

    interface View : ActivityView {

        fun showStore(store: Store)
    }
}
