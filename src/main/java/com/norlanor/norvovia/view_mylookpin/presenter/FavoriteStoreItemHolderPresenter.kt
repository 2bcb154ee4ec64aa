/*
 * Presenter for a single favorite store row: a click first sends a store-click analytics event
 * tagged with the favorites click point, then has the view rebind the row with that store.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.contract.FavoriteStoreItemHolderContract

class FavoriteStoreItemHolderPresenter(
        view: FavoriteStoreItemHolderContract.View,
        environment: Environment
) : FavoriteStoreItemHolderContract.Presenter(view, environment) {

    override fun onStoreClicked(store: Store) {
        environment.analyticsManager.sendStoreClickEvent(store.id, store.name, AnalyticsEvent.STORE_CLICK_POINT_AT_FAVORITES.value)
        view.bindStore(store)
    }

}
