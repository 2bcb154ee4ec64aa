/*
 * Handles a tap on a ranking row: it first sends a store click event with the store's id and name
 * and the caller's click point value, then asks the view to show that store.
 */
package com.norlanor.norvovia.view_search.presenter

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.StoreRankingItemHolderContract

class StoreRankingItemHolderPresenter(
    view: StoreRankingItemHolderContract.View,
    environment: Environment
) : StoreRankingItemHolderContract.Presenter(view, environment) {

    override fun onStoreClicked(store: Store, itemClickPoint: AnalyticsEvent) {
        environment.analyticsManager.sendStoreClickEvent(store.id, store.name, itemClickPoint.value)
        view.showStore(store)
    }
}
