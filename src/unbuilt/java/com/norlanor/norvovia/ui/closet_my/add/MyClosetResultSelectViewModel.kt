/*
 * Backs a screen that pages through products fetched with a query map and lets the user pick at
 * most one of them. applyQuery resets the shared query, paging state and list, then requests the
 * first page, while loadProducts requests the next page using the same query. Each successful
 * response is mapped to list items, appended to the selected-items adapter, and advances the
 * query's page number. Toggling an item updates every item's selection flag, mirrors the choice
 * into the selected-products adapter and refreshes the hasFilter flag. Events for showing a sheet,
 * clearing and refreshing are fired through ActionEvent holders.
 */
package com.norlanor.norvovia.ui.closet_my.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.meta.ProductV4Meta
import com.norvovia.model.query.ProductListV4QueryMap
import com.norlanor.norvovia.base.FragmentViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import item.ProductItem
import pe.ActionEvent
import pe.ProductListAdapter
import ng.LoadingState
import ef.SchedulerProvider
import usecase.GetClosetAddResultUseCase
import usecase.PostMyClosetUseCase

class MyClosetResultSelectViewModel(
    private val closetAddResultUseCase: GetClosetAddResultUseCase,
    private val postMyClosetUseCase: PostMyClosetUseCase
) : FragmentViewModel() {

    /**
     * Each state holder is created by its factory object on first access through lazy, then reused
     * for the life of the ViewModel.
     */
    private val selectedItems by lazy(SelectionStateFactory)
    private val selectedItemsState: ProductListAdapter get() = selectedItems
    private val infoText by lazy(InfoTextFactory)
    private val infoTextState: MutableLiveData<CharSequence> get() = infoText
    private val hasFilter by lazy(HasFilterFlagFactory)
    private val hasFilterState: MutableLiveData<Boolean> get() = hasFilter
    private val hasMultipleFilters by lazy(LoadingFlagFactory)
    private val hasMultipleFiltersState: MutableLiveData<Boolean> get() = hasMultipleFilters
    private val selectedProducts by lazy(SelectedProductsFactory)
    private val selectedProductsState: ProductListAdapter get() = selectedProducts
    private val clearEvent by lazy(ClearEventFactory)
    private val clearEventState: ActionEvent<Unit> get() = clearEvent
    private val refreshEvent by lazy(RefreshEventFactory)
    private val refreshEventState: ActionEvent<Unit> get() = refreshEvent
    private val showSheetEvent by lazy(ShowSheetEventFactory)
    private val showSheetEventState: ActionEvent<Unit> get() = showSheetEvent
    /**
     * Holds the filters and paging position for every request; it is mutated in place, never
     * replaced.
     */
    private val currentQuery = ProductListV4QueryMap()
    private val pagingState by lazy(PagingStateFactory)
    private val pagingStateState: LoadingState get() = pagingState
    private var productListDisposable: Disposable? = null


    fun getPagingState(): LoadingState = pagingStateState

    fun getInfoText(): LiveData<CharSequence> = infoTextState

    fun getSelectedProducts(): ProductListAdapter = selectedProductsState

    fun getShowSheetEvent(): ActionEvent<Unit> = showSheetEventState

    fun getClearEvent(): ActionEvent<Unit> = clearEventState

    fun getHasFilter(): LiveData<Boolean> = hasFilterState

    fun getHasMultipleFilters(): LiveData<Boolean> = hasMultipleFiltersState

    ///////////////////////////////////////////////////////////////////////////
    // Event
    ///////////////////////////////////////////////////////////////////////////

    fun loadProducts() {
        // Reuses currentQuery as left by the last success, so repeated calls walk forward one page
        // at a time.
        requestProductList()
    }

    fun toggleProductSelection(model: ProductItem) {
        // New state is the inverse of the current one, where null counts as unselected: an item
        // with isSelected null or false becomes selected, one with true becomes unselected.
        val selected = model.isSelected?.value != true
        selectedItemsState.value.forEach {
            if (it is ProductItem) {
                // Keeps a single selection: every other item is forced to false, so picking B
                // after A deselects A.
                it.isSelected?.value = if (it.product.id == model.product.id) {
                    selected
                } else {
                    false
                }
            }
        }
        // selectedProducts holds either exactly the chosen product or nothing.
        if (selected) {
            selectedProductsState.clear()
            selectedProductsState.add(model.product)
        } else {
            selectedProductsState.clear()
        }
        updateHasFilter()
    }

    fun setInfoText(infos: CharSequence) {
        // An empty text is ignored, leaving the previous value on screen.
        if (infos.isEmpty()) return
        infoTextState.value = infos
    }

    ///////////////////////////////////////////////////////////////////////////
    // Functions
    ///////////////////////////////////////////////////////////////////////////


    fun applyQuery(queryMap: ProductListV4QueryMap) {
        // Cancels any in-flight request so a stale response cannot append to the cleared list or
        // advance the reset page number.
        productListDisposable?.dispose()
        pagingStateState.reset()
        selectedItemsState.clear()
        currentQuery.clear()
        currentQuery.putAll(queryMap)
        // After copying the caller's map, these keys are overwritten so every new query starts on
        // page 1 with a page size of 26.
        currentQuery.detailFilterMetaVisible = null
        currentQuery.sizeFilterMetaVisible = null
        currentQuery.pageSize = 26
        currentQuery.pageNo = 1
        updateFilterFlags(queryMap)
        requestProductList()
    }

    private fun emitShowSheet() {
        showSheetEventState.value = Unit
    }

    fun emitRefresh() {
        getRefreshEvent().value = Unit
    }

    fun emitClear() {
        getClearEvent().value = Unit
    }

    ///////////////////////////////////////////////////////////////////////////
    // Service Call
    ///////////////////////////////////////////////////////////////////////////
    private fun requestProductList() {
        // The subscription is kept in productListDisposable so applyQuery can cancel it, and in
        // compositeDisposable so it ends with the ViewModel.
        productListDisposable = closetAddResultUseCase(currentQuery)
            .doOnSubscribe {
                pagingStateState.setLoading(true)
            }
            .map(ProductResponseMapper)
            .observeOn(SchedulerProvider.ui())
            .subscribe({ result ->
                val products = result.first
                // A missing total count, from a null meta, is treated as 0.
                val totalCount = result.second ?: 0
                handleProductsResult(true, products)
                selectedItemsState.addAll(products)
                // The sheet is shown only when the page is empty and the total is 0; an empty page
                // with a total of 40 only ends paging.
                if (products.isEmpty() && totalCount == 0) {
                    emitShowSheet()
                }
            }, {
                // A failed request marks the last page, so paging stops until applyQuery resets
                // it.
                handleProductsResult(false, emptyList())
            })
            .addTo(compositeDisposable)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Sub Functions
    ///////////////////////////////////////////////////////////////////////////

    private fun updateHasFilter() {
        // Writes only when the value changes, so observers see no repeated emissions; the flag is
        // true exactly when a product is selected.
        if (hasFilterState.value != !selectedProducts.value.isEmpty()) {
            hasFilterState.value =!selectedProducts.value.isEmpty()
        }
    }

    private fun handleProductsResult(success: Boolean, products: List<ProductItem>) {
        if (success) {
            // After applyQuery, the first success moves pageNo from 1 to 2, so the next
            // loadProducts fetches page 2; an empty page marks the end of the list.
            currentQuery.pageNo += 1
            pagingStateState.setLastPage(products.isEmpty())
            pagingStateState.setLoading(false)
        } else {
            pagingStateState.setLastPage(true)
            pagingStateState.setLoading(false)
        }
    }

    private fun updateFilterFlags(queryMap: ProductListV4QueryMap) {
        // True if either list has more than one entry: two colors gives true, while null colors
        // and one detail filter give false.
        hasMultipleFiltersState.value = (queryMap.colors?.size ?: 0) > 1 || (queryMap.detailFilters?.size ?: 0) > 1
    }

    private object SelectionStateFactory : () -> ProductListAdapter {
        override fun invoke(): ProductListAdapter = ProductListAdapter()
    }

    private object HasFilterFlagFactory : () -> MutableLiveData<Boolean> {
        override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(false)
    }

    private object LoadingFlagFactory : () -> MutableLiveData<Boolean> {
        override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(false)
    }

    private object InfoTextFactory : () -> MutableLiveData<CharSequence> {
        override fun invoke(): MutableLiveData<CharSequence> = MutableLiveData()
    }

    private object SelectedProductsFactory : () -> ProductListAdapter {
        override fun invoke(): ProductListAdapter = ProductListAdapter()
    }

    private object PagingStateFactory : () -> LoadingState {
        override fun invoke(): LoadingState = LoadingState()
    }

    private object ShowSheetEventFactory : () -> ActionEvent<Unit> {
        override fun invoke(): ActionEvent<Unit> = ActionEvent()
    }

    private object ClearEventFactory : () -> ActionEvent<Unit> {
        override fun invoke(): ActionEvent<Unit> = ActionEvent()
    }

    private object RefreshEventFactory : () -> ActionEvent<Unit> {
        override fun invoke(): ActionEvent<Unit> = ActionEvent()
    }

    fun getRefreshEvent(): ActionEvent<Unit> = refreshEventState

    fun getSelectedItems(): ProductListAdapter = selectedItemsState

    // Wraps each product into a list item and pairs the list with the total count from the meta
    private object ProductResponseMapper : (Pair<ProductV4Meta?, List<ProductV3Entity>>) -> Pair<List<ProductItem>, Int?> {
        /**
         * Entity order is kept, so list items appear in the order the response lists them.
         */
        override fun invoke(it: Pair<ProductV4Meta?, List<ProductV3Entity>>): Pair<List<ProductItem>, Int?> {
            return it.second.map { product -> ProductItem(product) } to it.first?.totalCount
        }
    }
}
