/*
 * Runs an in-store search for a bottom sheet. For a keyword and store id it asks the product and
 * coordination use cases for one item each, only to read the total counts from their metadata.
 * Both requests run on IO and deliver on main. When they end, whether they succeed or fail, the
 * tab titles get the counts, the empty and result flags switch, the searched keyword is published
 * and analytics events are sent. setStoreId comes before search, and onScreenCreated must add both
 * tabs before their titles can show counts.
 */
package com.norlanor.norvovia.ui.store_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bs.Logger
import product.GetProductsUseCase
import ef.SchedulerProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import coordination.GetCoordinationListWithMetaUseCase
import pe.ObservableValue
import pe.ProductListAdapter
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.error.CodeException
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.meta.ProductV4Meta
import com.norvovia.model.query.CoordiListQueryMap
import com.norvovia.model.query.ProductQueryParameter
import com.norvovia.model.ui.ScreenTrackModel
import com.norvovia.view.tablayout.TabLayoutItem
import com.norlanor.norvovia.base.BottomSheetViewModel
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes

class StoreDetailSearchBottomSheetViewModel(private val resourceManager: ResourceManager
                                            , private val prefManager: PrefManager
                                            , private val getProductListV4WithMetaUseCase: GetProductsUseCase
                                            , private val getCoordinationListWithMetaUseCase: GetCoordinationListWithMetaUseCase) : BottomSheetViewModel() {
    companion object

    /**
     * Each request resets its count to 0 when built, so a request that fails reports 0 and a stale
     * count is not shown.
     */
    private var productCount = 0
    private var coordiCount = 0
    val selectedTab by lazy { ObservableValue<Int>(0) }
    val keyword by lazy { MutableLiveData<String>() }
    private val keywordLive by lazy { MutableLiveData<String>() }
    private val tabs by lazy { ProductListAdapter() }
    private val resultVisible by lazy { ObservableValue<Boolean>(false) }
    private val emptyVisible by lazy { ObservableValue<Boolean>(false) }
    /**
     * Stays -1 until setStoreId is called; both requests send it as a string.
     */
    private var storeId : Long = -1

    fun setStoreId(id: Long){
        resultVisible.value = false
        storeId = id
    }

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        // Insertion order fixes the indices: 0 is products and 1 is coordinations, which
        // bindTabList, trackScreen and trackTabMenu all rely on.
        tabs.add(TabLayoutItem(resourceManager.getString(StringRes.tab_product)))
        tabs.add(TabLayoutItem(resourceManager.getString(StringRes.tab_coordi)))

    }
    fun search(){
        val query = keyword.value
        // A null or empty keyword sends no request and leaves the flags unchanged.
        if(query.isNullOrEmpty()) return

        resultVisible.value = false

        // mergeDelayError lets both requests finish even if one fails, and reports the error only
        // after both end. The empty onNext is enough because the counts are set inside each map.
        Single.mergeDelayError(
            reqProducts(query),
            reqCoordi(query)
        )
            .compose(SchedulerProvider.ioToMainFlowable())
            .doFinally {
                // doFinally runs after success, error or disposal, so the tabs and flags update
                // even when a request failed, with that side counted as 0.
                onRequestFinished(query)
            }
            .subscribe({}, { Logger.log("search error ${it.message}") })
            .addTo(compositeDisposable)
    }

    private fun onRequestFinished(query: String) {
        Logger.log( "doFinally")
        bindTabList()
        // Published only after the results, so observers get the keyword that was searched rather
        // than text still being typed.
        keywordLive.value = query
        trackSearch()
    }

    private fun reqCoordi(keyword: String) : Single<Int> {
        coordiCount = 0
        val param = CoordiListQueryMap().apply {
            // One item per page is enough, since only totalCount from the metadata is used.
            pageSize = 1
            gender = prefManager.getGender()
            sort = SortEnum.NEWEST
            keywords = listOf(keyword)
            storeId = this@StoreDetailSearchBottomSheetViewModel.storeId.toString()
        }

        return getCoordinationListWithMetaUseCase.execute(param)
            .onErrorResumeNext {
                // Any failure is rethrown as a CodeException with code 2 and the original message.
                Single.error(CodeException(2, it.message))
            }
            .map {
                Logger.log("RES Coordi Init Size ${it.second.size}")
                // If the metadata is null the count becomes 0. The list itself is only logged.
                val meta = it.first as PaginationMeta?
                coordiCount = meta?.totalCount ?: 0

                // The emitted 1 is never used; only the side effect on coordiCount matters.
                return@map 1
            }

    }

    private fun reqProducts(keyword: String): Single<Int> {
        productCount = 0
        val param = ProductQueryParameter().apply {
            pageSize = 1
            keywords = listOf(keyword)
            storeIds = listOf(storeId.toString())
        }
        Logger.log("REQ Product $param")
        return getProductListV4WithMetaUseCase.execute(param, true)
            .onErrorResumeNext {
                Single.error(CodeException(2, it.message))
            }
            .map {
                val meta = it.first as ProductV4Meta?
                productCount = meta?.totalCount ?: 0

                return@map 1
            }

    }

    private fun trackSearch(){
        // Analytics failures are swallowed here so they cannot break the rest of
        // onRequestFinished. These events read keyword's current value, not the query that was
        // searched.
        runCatching {
            analyticsManager3.sendSimpleClickEvent(FAenums.SEARCH_IN_STORE){
                putString(FAenums.PARAM_KEYWORDS.value, keyword.value)
            }
            amplitudeManager.send(FAenums.SEARCH_IN_STORE){
                put(FAenums.PARAM_KEYWORD, keyword.value)
            }
        }
    }

    private fun bindTabList(){
        Logger.log("BindingTabList $productCount $coordiCount")
        // Show the result counts in the tab titles
        if(getTabsAdapter().itemCount > 1){
            tabs.set(0, TabLayoutItem(String.format(resourceManager.getString(StringRes.tab_product_count), productCount) ))
            tabs.set(1,  TabLayoutItem(String.format(resourceManager.getString(StringRes.tab_coordi_count), coordiCount) ))
        }

        // Example: productCount 0 and coordiCount 3 go to the else branch, so the empty view hides
        // and the results show. Only 0 and 0 shows the empty view.
        if(productCount == 0 && coordiCount == 0){
            emptyVisible.value = true
            resultVisible.value = false
        }else{
            emptyVisible.value = false
            resultVisible.value = true
        }

    }

    fun trackScreen(index: Int) {
        // Index 0 is the product tab; every other index is tracked as coordinations.
        if (index == 0) {
            amplitudeManager.trackScreen(
                ScreenTrackModel(FirebaseScreenEnum.STORE_DETAIL_SEARCH_PRODUCT)
            )
        } else {
            amplitudeManager.trackScreen(
                ScreenTrackModel(FirebaseScreenEnum.STORE_DETAIL_SEARCH_COORDI)
            )
        }
    }

    fun trackTabMenu(index: Int) {
        analyticsManager3.sendSimpleClickEvent(FAenums.STORE_DETAIL_SEARCH_MENU) {
            // The same index mapping as trackScreen, sent to both analytics services with
            // different parameter names.
            putString(FAenums.PARAM_MENU.value, if (index == 0) "item" else "coordi")
        }
        amplitudeManager.send(FAenums.TAB_MENU_IN_STORE_DETAIL_SEARCH) {
            put(
                FAenums.PARAM_NAME,
                if (index == 0) FAenums.POINT_VALUE_PRODUCT else FAenums.POINT_VALUE_COORDI
            )
        }
    }

    /**
     * These return read-only LiveData views, so only this view model can change the values.
     */
    fun getKeywordObservable() : LiveData<String> = keywordLive
    fun getTabsAdapter(): ProductListAdapter = tabs
    fun getEmptyVisibleLiveData(): LiveData<Boolean> = emptyVisible
    fun getResultVisibleLiveData() : LiveData<Boolean> = resultVisible

}
