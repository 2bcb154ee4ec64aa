/*
 * Holds lazily created state for a store list screen: the list itself, starting empty, a selected
 * index, a loading state and a paging query. The constructor receives preferences, a
 * favorite-store use case and a user context manager.
 */
package com.norlanor.norvovia.ui.main_pin

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.query.PagingQueryMap
import com.norlanor.norvovia.base.BaseViewModel
import pe.ObservableValue
import core.PrefManager
import ng.LoadingState
import store.GetStoreFavoriteUseCase
import tracking.UserContextV2Manager

class PinStoreComposeFragmentViewModel(
    private val preferencesManager: PrefManager,
    private val getStoreFavoriteUseCase: GetStoreFavoriteUseCase,
    private val userContextV2Manager: UserContextV2Manager
) : BaseViewModel() {

    private val storeList by lazy { MutableLiveData<List<Any>>(emptyList()) }

    /**
     * Starts at -1, outside every valid list index.
     */
    private val selectedIndex by lazy { ObservableValue(-1) }

    private val uiState by lazy { LoadingState() }

    private val pagingQuery by lazy { PagingQueryMap() }

}
