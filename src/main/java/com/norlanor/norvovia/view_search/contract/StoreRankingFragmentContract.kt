/*
 * Contract for a store ranking fragment: reqGetStores loads the list, and the View shows stores or
 * an empty view, toggles loading and progress, and opens a store by id. setScreenName and
 * setItemClickPoint pass analytics values to the View, a ScreenName and an AnalyticsEvent, the
 * same type StoreRankingItemHolder takes for each row.
 */
package com.norlanor.norvovia.view_search.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface StoreRankingFragmentContract {
    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun reqGetStores()
    }

    interface View : FragmentLifecycleProvider {
        fun getRecyclerView(): RecyclerView

        fun setLoading(isLoading: Boolean)
        fun showEmptyView()
        fun setScreenName(screenName: ScreenName)
        fun openStore(storeId: Long)
        fun hideProgress()
        fun showStores(stores: List<Store>)
        fun setItemClickPoint(itemClickPoint: AnalyticsEvent)
    }
}
