/*
 * Drives a store ranking detail screen. It loads the ranking tabs, builds the group list for the
 * chosen tab and fetches the ranked stores for the chosen group, or for the tab when it has no
 * groups. On creation, the tab model from saved state goes to setTabData. That call runs
 * updateCategory, then buildGroupList, then start, and start triggers reqStoreList. Tab and group
 * clicks change parentCategory and selectedCategory in the same way, then call start to reload
 * from page 1. The cart badge count is refreshed on every resume.
 */
package com.norlanor.norvovia.ui.store_rank

import core.AccountManager
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import basket.GetBasketCountUseCase
import com.norvovia.model.entity.StoreWithProductList
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.StoreListQueryMapV2
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.store_rank.StoreCategoryIntentModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import pe.ObservableValue
import pe.ProductListAdapter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import ng.LoadingState
import bs.Logger
import rankcategory.RankCategoryModel
import rankgroup.RankGroupModel
import re.CategoryTabType
import uimodel.BaseUiModel
import uimodel.RankProductModel
import usecase.GetStoreRankCategoryUseCase
import usecase.GetStoreRankDetailUseCase
import ef.SchedulerProvider as RxUtil

class StoreRankDetailActivityViewModel(
    private val accountManager: AccountManager,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getStoreRankDetailUseCase: GetStoreRankDetailUseCase,
    private val getStoreRankCategoryUseCase: GetStoreRankCategoryUseCase
) : ActivityViewModel() {

    /**
     * Starts at 0 and is written only by reqCartCount.
     */
    private val cartCountData by lazy { ObservableValue(0) }
    val cartCountLiveData: LiveData<Int>
        get() = cartCountData

    /**
     * Set to 0 after each successful store load so the view returns to the top of the new list.
     */
    private val scrollPositionData by lazy { MutableLiveData<Int>() }
    val scrollPositionLiveData: LiveData<Int>
        get() = scrollPositionData

    private val categoryListAdapter by lazy { ProductListAdapter<BaseUiModel>() }
    val categoryAdapter: ProductListAdapter<BaseUiModel>
        get() = categoryListAdapter

    /**
     * Index of the highlighted tab within categoryAdapter, written on first load and on each tab
     * click.
     */
    private val selectedTabIndexData by lazy { ObservableValue(0) }
    val selectedTabIndexLiveData: LiveData<Int>
        get() = selectedTabIndexData

    /**
     * Running position given to each RankProductModel as it is built; start resets it to 0, so
     * three stores get positions 0, 1 and 2 and leave the counter at 3.
     */
    private var productCount: Int = 0
    /**
     * The group whose queryParams drive the request; null when the tab has no children, in which
     * case the tab's own params are used.
     */
    private var selectedCategory: TabCategoryEntity? = null
    private var parentCategory: TabCategoryEntity? = null

    val groupAdapter: ProductListAdapter<BaseUiModel>
        get() = groupListAdapter

    private val groupListAdapter by lazy { ProductListAdapter<BaseUiModel>() }

    val productAdapter: ProductListAdapter<BaseUiModel>
        get() = productListAdapter

    private val productListAdapter by lazy { ProductListAdapter<BaseUiModel>() }
    /**
     * Shared by start and reqStoreList; start resets its page and replaces its dynamic params
     * before every load.
     */
    private val storeListQueryMap by lazy { StoreListQueryMapV2() }
    private val progressStateData by lazy { LoadingState() }
    val progressState: LoadingState
        get() = progressStateData

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Refreshing on resume lets the badge reflect basket changes made on other screens.
        reqCartCount()
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()

        // Without the intent model, no tabs are loaded and emitUnit is called instead.
        savedStateHandle.get<StoreCategoryIntentModel?>("com_norlanor_norvovia_store_category_detail_data")
            ?.let {
                setTabData(it)
            } ?: emitUnit()
    }

    fun openCart() {
        // REORDER_TO_FRONT brings an existing basket activity forward instead of stacking a new
        // one.
        postResult(
            ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        analytics().send(FAenums.CART_CLICK) {
            enumParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL_RANKING)
        }
    }

    fun openSearch() {
        postResult(
            ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        analytics().send(FAenums.SEARCH_BAR_CLICK) {
            enumParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL_RANKING)
        }

    }

    /**
     * Keeps the current tab and group list, moves the highlight to the clicked group and reloads
     * its stores from page 1.
     */
    fun onGroupClick(
        model: RankGroupModel
    ) {
        selectedCategory = model.category
        updateGroupSelection(model)
        start()
        trackGroupClick(model)

    }

    fun onCategoryClick(model: RankCategoryModel) {
        // Marks only the item equal to the clicked model as selected and records its index for the
        // tab indicator.
        categoryAdapter.items.forEachIndexed { index, item ->
            val selected = item == model
            (item as? RankCategoryModel)?.let {
                it.selectedState()?.setValue(selected)
            }
            if (selected) {
                selectedTabIndexData.setValue(index)
            }
        }
        // Must run before buildGroupList and start, since both read parentCategory and
        // selectedCategory.
        updateCategory(model.category)
        buildGroupList()
        start()
        trackCategoryClick(model.category)
    }

    private fun setTabData(model: StoreCategoryIntentModel) {
        // Tabs load on the IO scheduler, and the tab and group lists plus the first store request
        // are all built in the success handler.
        getStoreRankCategoryUseCase.execute()
            .compose(RxUtil.applySingleIO())
            .doOnSuccess {
                val items: ArrayList<BaseUiModel> = arrayListOf()
                // Falls back to the first tab when no name matches, and the last match wins on
                // duplicates; with tabs [A, B, C] and tabName B it becomes 1.
                var selectedTab = 0
                it.forEachIndexed { index, entity ->
                    items.add(RankCategoryModel(entity))
                    if (entity.name == model.tabName) {
                        selectedTab = index
                    }
                }
                (items[selectedTab] as? RankCategoryModel)?.let {
                    it.selectedState()?.setValue(true)
                }
                selectedTabIndexData.setValue(selectedTab)
                updateCategory(it[selectedTab])
                categoryListAdapter.setItems(items)
                buildGroupList()
                start()
            }.doOnError {
                // A failed tab load only emits a unit signal, and no store request is made.
                emitUnit()
            }.subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun updateCategory(category: TabCategoryEntity) {
        parentCategory = category
        // The first child becomes the selected group.
        selectedCategory = category.childs?.firstOrNull()
    }

    private fun buildGroupList() {
        // Clears the old items' selection state before they are replaced.
        clearGroupSelection()
        val items = arrayListOf<BaseUiModel>()
        (parentCategory?.childs ?: emptyList()).forEachIndexed { index, entity ->
            items.add(RankGroupModel(entity).apply {
                // Highlights the first group, matching updateCategory's choice of the first child.
                selectedState()?.setValue(index == 0)
            })
        }
        groupListAdapter.clear()
        groupListAdapter.setItems(items)
    }

    private fun clearGroupSelection() {
        groupListAdapter.items.forEach {
            (it as? RankGroupModel)?.selectedState()?.setValue(false)
        }
    }

    private fun reqStoreList() {
        Logger.log("query] ${resolveQueryParams()}")
        getStoreRankDetailUseCase.execute(storeListQueryMap)
            .doOnSubscribe {
                // Loading is flagged when the request is subscribed, before any result arrives.
                progressState.setLoading(true)
                showLoading()
            }
            .flatMap {
                // Turns the store list into UI models in a separate Single that is composed with
                // its own scheduler.
                createProductModels(it)
            }
            .compose(RxUtil.applySingleIO())
            .doFinally { hideLoading() }
            .doOnSuccess {
                productListAdapter.setItems(it)
                progressState.setLoading(false)
                progressState.setEmpty(it.isEmpty())
                // Advances the page after each successful load; start sets it back to 1.
                storeListQueryMap.pageNo++
                resetScrollPosition()
            }
            .doOnError {
                // A failed load shows the empty state and stops the loading indicator.
                progressState.setEmpty(true)
                progressState.setLoading(false)
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun resetScrollPosition() {
        scrollPositionData.value = 0
    }

    // The selected group's params; the tab's only when no group is selected
    private fun resolveQueryParams(): String? {
        return if (selectedCategory == null) parentCategory?.queryParams else selectedCategory?.queryParams
    }

    private fun createProductModels(list: List<StoreWithProductList>) =
        Single.create<List<BaseUiModel>> { emitter ->
            try {
                val productModels = arrayListOf<BaseUiModel>()
                list.forEach {
                    productModels.add(
                        createProductModel(
                            selectedCategory,
                            it
                        )
                    )
                    // Incremented after the model is built, so the first store of a load gets
                    // position 0.
                    productCount++
                }
                emitter.onSuccess(productModels)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(RxUtil.applySingleMergeIO())


    private fun createProductModel(
        category: TabCategoryEntity?,
        storeWithProducts: StoreWithProductList
    ): BaseUiModel {
        // With category code X this yields the home point value, an underscore and then X; a null
        // category puts the text null into the string through Kotlin's template.
        val home = "${FAenums.POINT_VALUE_HOME.value}_${category?.code}"
        val menu =
            "${FAenums.POINT_VALUE_STORE_DETAIL_RANKING.value}_${category?.code}"
        val groupCode = category?.code
        return RankProductModel(
            categoryType = CategoryTabType.STORE_RANK_DETAIL,
            productListType = CategoryTabType.PRD_STORE_RANK_DETAIL,
            position = productCount,
            category = category,
            datum = storeWithProducts,
            trackingData = UserContextTracking(
                pointValueForFA = menu,
                division1 = groupCode,
                customProperty = hashMapOf<String, String>().apply {
                    put(FAenums.PARAM_PRODUCT_CONTEXT.value, home)
                }
            )
        )
    }

    private fun updateGroupSelection(model: RankGroupModel) {
        groupAdapter.items.forEach {
            (it as? RankGroupModel)?.selectedState()?.setValue((it == model))
        }
    }

    private fun reqCartCount() {
        // Logged-out users get 0 without a request, and a failed request leaves the last count
        // unchanged.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase.execute()
                .compose(RxUtil.applySingleIO())
                .subscribe({
                    cartCountData.value = it
                }, {})
                .addTo(compositeDisposable)
        } else {
            cartCountData.value = 0
        }
    }

    private fun start() {
        // Resets paging, progress and position counter before the request so that nothing carries
        // over from the previous selection.
        storeListQueryMap.pageNo = 1
        progressState.reset()
        productCount = 0
        // Cleared first so that only the current selection's params are sent.
        storeListQueryMap.dynamicQueryParams.clear()
        resolveQueryParams()?.let {
            storeListQueryMap.dynamicQueryParams.add(it)
        }
        // Empties the list so old rows are not shown while the new request runs.
        productListAdapter.clear()
        reqStoreList()
    }


    private fun trackGroupClick(model: RankGroupModel) {
        // Reports the clicked group's code and name.
        analytics().send(FAenums.STORE_DETAIL_RANKING_GROUP) {
            stringParam(FAenums.PARAM_GROUP, model.category.code)
            stringParam(FAenums.PARAM_DETAIL_RANKING_NAME, model.category.name)
        }
    }

    private fun trackCategoryClick(entity: TabCategoryEntity) {
        // Reports the clicked tab's name with the store detail ranking point.
        analytics().send(FAenums.STORE_DETAIL_RANKING) {
            stringParam(FAenums.PARAM_NAME, entity.name)
            enumParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_STORE_DETAIL_RANKING)
        }
    }
}
