/*
 * Handles a tap on a store in the search results by sending a search-point store click event, then
 * opening that store's detail view.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.StoreItemHolderContract

class StoreItemHolderPresenter(view: StoreItemHolderContract.View, environment: Environment) : StoreItemHolderContract.Presenter(view, environment) {

    /**
     * The analytics event is sent before the detail view is opened.
     */
    override fun onStoreClick(store: Store) {
        environment.analyticsManager
            .sendStoreClickEvent(
                storeId = store.id,
                storeName = store.name,
                point = AnalyticsEvent.POINT_VALUE_SEARCH.value
            )
        view.openStoreDetail(store)
    }
}
