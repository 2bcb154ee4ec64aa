/*
 * Loads pages of stores with their products for a search keyword and feeds them into resultHolder.
 * searchKeyword stores the keyword and calls start, which resets paging, the loading state and the
 * list before the first loadStores; loadIfKeywordSet requests further pages with the same query.
 * Each request captures searchGeneration so that results from an older search are dropped.
 * queryMap is shared state whose pageNo advances after each page is kept.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.StoreListQueryMap
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import core.PrefManager
import item.StoreWithProductsItem
import pe.ObservableValue
import pe.ProductListAdapter
import ef.SchedulerProvider
import ng.LoadingState
import type.CategoryTabType
import usecase.GetStoreWithProductListUseCase
import yo.a

class SearchResultStoreViewModel(
    private val prefManager: PrefManager,
    private val getStoreWithProductListUseCase: GetStoreWithProductListUseCase
) : FragmentViewModel() {

    // 결과 stream
    private val resultHolder by lazy { ProductListAdapter<StoreWithProductsItem>() }
    /**
     * Starts at -1 and is put back to -1 by start; after a page arrives it is set to the list
     * size.
     */
    private val selectedPosition by lazy { ObservableValue(-1) }
    private val refreshTrigger by lazy { MutableLiveData<Int>() }

    private val queryMap by lazy { StoreListQueryMap() }
    val loadingState by lazy { LoadingState() }
    private val loading by lazy { ObservableValue(false) }
    /**
     * Incremented by each start; a request whose captured value no longer matches ignores both its
     * results and its failure.
     */
    private var searchGeneration = 0

    val resultList
        get() = resultHolder
    val selectedPositionLiveData: LiveData<Int>
        get() = selectedPosition
    val loadingLiveData: LiveData<Boolean>
        get() = loading
    val refreshLiveData: LiveData<Int>
        get() = refreshTrigger

    /**
     * Does nothing until searchKeyword has set a non-empty keyword; after that, each call requests
     * the page held in queryMap.pageNo.
     */
    fun loadIfKeywordSet() {
        if (!queryMap.keyword.isNullOrEmpty()) {
            loadStores()
        }
    }

    fun start() {
        searchGeneration++
        queryMap.run {
            pageNo = 1
            gender = prefManager.getGender()
        }
        loadingState.reset()
        refreshTrigger.o(0)
        resultHolder.clear()
        selectedPosition.o(-1)
        loadStores()
    }

    private fun loadStores() {
        bs.a_2.a.a("API Query $queryMap")
        val keyword = queryMap.keyword ?: ""
        val sort = queryMap.sort?.value ?: SortEnum.TRENDING.value
        // Captured now so the callbacks can tell whether start ran again while this request was in
        // flight, e.g. captured 2 against a current value of 3 after a new keyword.
        val generation = searchGeneration
        val tracking = UserContextTracking(
            search_station = keyword,
            search_order = sort
        )
        getStoreWithProductListUseCase.execute(queryMap)
            .r { list ->
                list.map { store ->
                    StoreWithProductsItem(
                        CategoryTabType.STORE_INTEGRATED_SEARCH_STORE_TAB,
                        CategoryTabType.PRD_INTEGRATED_SEARCH_STORE_TAB,
                        store,
                        tracking
                    )
                }
            }
            .j {
                loadingState.setLoading(true)
                // only the first page shows the full loading indicator
                if (queryMap.pageNo == 1) {
                    loading.m(true)
                }
            }
            .c(SchedulerProvider.ui())
            .k { stores ->
                if (generation != searchGeneration) return@k
                // pageNo still names the requested page here, because it is only incremented at
                // the end of this block.
                if (queryMap.pageNo == 1) {
                    loading.o(false)
                }

                resultHolder.addAll(stores)
                selectedPosition.o(resultList.size())
                loadingState.setLoading(false)
                loadingState.setEnd(stores.isEmpty())
                // Runs only for a kept page, so the next loadIfKeywordSet asks for the following
                // page; an empty page still advances it but has also set the end flag.
                queryMap.pageNo++
            }
            .i {
                // A failure of the current search ends paging and clears both loading flags.
                if (generation != searchGeneration) return@i
                loading.o(false)
                loadingState.setEnd(true)
                loadingState.setLoading(false)
            }
            .A()
            .a(compositeDisposable)
    }

    fun searchKeyword(keyword: String) {
        if (keyword.isNotEmpty()) {
            queryMap.keyword = keyword
            start()
        }
    }

}
