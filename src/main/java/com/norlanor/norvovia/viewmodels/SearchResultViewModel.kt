/*
 * Builds the tab labels for the search result screen: when the screen is created, three localized
 * strings are read through resourceManager, wrapped as TabItem values and added to tabItems, which
 * the tabs property exposes.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.MutableLiveData
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.FragmentViewModel
import ye.ResourceManager
import com.norlanor.norvovia.R
import pe.ProductListAdapter

class SearchResultViewModel(
    private val resourceManager: ResourceManager
) : FragmentViewModel() {

    // Data Holders
    private val tabItems by lazy { ProductListAdapter<TabItem>() }
    private val stateHolder by lazy { MutableLiveData<Any>() }

    // LiveData Sources
    val tabs: ProductListAdapter<TabItem> get() = tabItems

    override fun onScreenCreated() {
        // Base-class creation work runs before the tabs are filled.
        super.onScreenCreated()

        val tabs = listOf(
            TabItem(resourceManager.getString(R.string.search_result_tab_first)),
            TabItem(resourceManager.getString(R.string.search_result_tab_second)),
            TabItem(resourceManager.getString(R.string.search_result_tab_third))
        )

        tabItems.addAll(tabs)
    }

}
