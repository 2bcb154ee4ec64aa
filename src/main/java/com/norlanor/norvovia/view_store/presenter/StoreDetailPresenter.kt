/*
 * Drives a store's detail screen: it reads a store or store id from the launching intent, fetches
 * the store, then its categories, then a paged product list, and pushes each result to the view.
 * reqGetStoreInfo is the hub. Once the store loads, it resolves the gender filter, loads
 * categories with a prepended "all" entry and then calls requestProducts, which rebuilds the pager
 * using page state kept in a shared counter. Search text, the selected category and the selected
 * sort are held as fields and folded into each product request, so changing any of them restarts
 * loading. Favorite toggling updates SelectedIdCache and publishes the id on TimestampBus, which
 * onPostCreate listens to in order to refresh the favorite check box.
 */
package com.norlanor.norvovia.view_store.presenter

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.StoreApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.LongBus
import com.norlanor.norvovia.events.PingBus
import com.norlanor.norvovia.events.TimestampBus
import com.norlanor.norvovia.hasText
import com.norlanor.norvovia.manager.SelectedIdCache
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.ProductCategoryInStore
import com.norlanor.norvovia.models.ProductCategoryInStoreData
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.ProductsWithMetaResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_store.contract.StoreDetailContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class StoreDetailPresenter(
    view: StoreDetailContract.View,
    environment: Environment
) : StoreDetailContract.Presenter(view, environment) {

    /**
     * Null until it is set from the intent's parcelable or by reqGetStoreInfo; requestProducts and
     * both favorite requests return early while it is null.
     */
    private var store: Store? = null

    /**
     * Zero means no id was found, and intent then shows a message and finishes the screen instead
     * of loading.
     */
    private var storeId = 0L
    /**
     * Shared by the page loader and the meta check in requestProducts; it is reset before each new
     * pager so page numbering restarts.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * Kept so the previous pager's subscription can be disposed before a new one starts, so two
     * pagers never feed the same list.
     */
    private var pagerDisposable: Disposable? = null
    private var selectedCategory: ProductCategoryInStore? = null

    /**
     * searchText holds the user's keyword, while searchQuery is rebuilt on every getSearchQuery
     * call.
     */
    private var searchText: String? = null
    private var searchQuery: String? = null

    /**
     * Starts from the saved preference and is replaced once the store's own gender is known.
     */
    private var genderId: String? = environment.preferencesManager.gender
    private var selectedSort = Sort(SortType.NEWEST, R.string.new_product_sort)

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        // Only an OK result with this request code is used. The trimmed keyword is passed on even
        // when null, which clears the search.
        if (activityResultEvent.requestCode == 12312 && activityResultEvent.resultCode == Activity.RESULT_OK)
            activityResultEvent.data?.getStringExtra("keyword")?.trim().apply { setSearchText(this) }
    }

    override fun intent(intent: Intent) {
        super.intent(intent)

        store = intent.getParcelableExtra("store")
        store?.let {
            storeId = it.id
            // The store's gender is kept only when the preferences manager recognises it as men or
            // women; otherwise the user's saved gender is used.
            genderId = if (!environment.preferencesManager.run { isMenGender(it.genderId) || isWomenGender(it.genderId) }) {
                environment.preferencesManager.gender
            } else {
                it.genderId
            }

        } ?: run {
            // Without a parcelable store, the bare id extra is the only source, and it defaults to
            // zero.
            storeId = intent.getLongExtra("store_id", 0L)
        }
        // The store is fetched again even when the parcelable is present, because categories and
        // products are only loaded along that request chain.
        if (storeId > 0L) {
            reqGetStoreInfo()
        } else {
            view.showInfoMessage(R.string.message_wrong_approach)
            view.finish()
        }

        // The current sort is placed first, so on a fresh screen "newest" leads the list and is
        // shown as selected.
        listOf(
            selectedSort,
            Sort(SortType.TRENDING, R.string.popular_product_sort),
            Sort(SortType.RISING, R.string.rising_product_sort),
            Sort(SortType.CHEAP, R.string.cheap_product_sort)
        ).apply {
            view.showSortOptions(this, selectedSort)
            view.showErrorMessage(selectedSort.resId)
        }
    }

    override fun onCategoryClick() {
        view.clearSearch()
    }

    /**
     * A null category means none is chosen. The category name feeds getSearchQuery, so products
     * are reloaded.
     */
    override fun onCategorySelected(category: ProductCategoryInStore?) {
        selectedCategory = category
        view.showCategory(category?.name)
        view.setFavoriteSelected(category != null)
        requestProducts()
    }

    override fun onFavoriteClicked(isSelected: Boolean) {
        // isSelected is the current state: an existing favorite is removed, and otherwise the
        // store is added.
        if (isSelected) {
            reqDeleteFavoriteStore()
        } else {
            view.hideSearchView()
            reqFavoriteStore()
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Only events for this store's id pass. The cache lookup after each publish tells whether
        // the store is now a favorite, so changes made here or elsewhere update the check box.
        TimestampBus.toObservable()
            .filter { it == storeId }
            .map { SelectedIdCache.contains(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::setFavoriteChecked, Timber::d)
        LongBus.toObservable()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::openProductDetail, Timber::d)

        PingBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ view.dismissDialog() }, Timber::d)

    }

    override fun onSearchViewClearButtonClicked() {
        setSearchText(null)
    }

    override fun onSearchViewClick() {
        view.setSearchKeyword(searchText)
    }

    override fun onSortClick() {
        view.showEmptyState()
    }

    override fun onSortSelected(sort: Sort) {
        selectedSort = sort
        view.showErrorMessage(sort.resId)
        requestProducts()
    }

    /**
     * Each call refetches the store and its categories and then restarts products, which is how
     * setSearchText refreshes the whole screen.
     */
    override fun reqGetStoreInfo() {
        environment.apiManager.getService(StoreApi::class.java)
            .getStore(storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                this.store = it
                val favorite = SelectedIdCache.contains(storeId)

                view.setTitle(it.name)
                view.setFavoriteChecked(favorite)
            }
            .flatMap {
                // Resolved again from the fetched store, using the same men/women rule as intent,
                // so a store opened by id alone also gets its own gender.
                genderId = if (!environment.preferencesManager.run { isMenGender(it.genderId) || isWomenGender(it.genderId) }) {
                    environment.preferencesManager.gender
                } else {
                    it.genderId
                }
                // Flat-mapped so category loading waits for the store and uses its id and the
                // gender just resolved.
                getCategories(it.id, genderId) }
            .map { it.data?.categoryList?.toMutableList() ?: ArrayList() }
            .doOnNext {
                // Prepend an "all" entry holding the total count of every category
                val name = environment.applicationContext.getString(R.string.category_btn_all_field_name)
                // For categories with counts 3 and 5, the list becomes all(8), then the two
                // categories, and the view shows this list after requestProducts is triggered.
                val count = it.sumBy { it.count }
                it.add(0, ProductCategoryInStore(name, count))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { requestProducts() }
            .compose(bindToLifecycle())
            .subscribe(view::showCategories) {
                Timber.e(it, "reqGetStoreInfo: ")
                view.showInfoMessage(R.string.error_msg)
            }
    }

    /**
     * Starts a fresh paged load: the old pager is disposed and the counter reset before any page
     * is asked for, so the first request follows the reset state.
     */
    override fun requestProducts() {
        val store = store ?: return
        val storeId = store.id
        view.hideLoading()
        view.setFilterVisible(false)
        view.showLoading(true)
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()
        environment.analyticsManager.sendItemFilterEvent(
            AnalyticsEvent.ITEM_FILTER_KEY_STORE_DETAIL.value,
            selectedSort.key.label
        )

        // Each page request passes norvoviaPaginationManager.next(), 25 items, the combined search
        // query or an empty string, the sort label and the gender, falling back to the saved
        // preference.
        val loader = object : PageLoader<JSendResponse<ProductsWithMetaResponse>> {
            override fun loadPage(page: Int): Flowable<JSendResponse<ProductsWithMetaResponse>> {
                return environment.apiManager.getService(StoreApi::class.java)
                    .getProducts(storeId, norvoviaPaginationManager.next(), 25, getSearchQuery() ?: "", selectedSort.key.label, genderId ?: environment.preferencesManager.gender)
                    .lift(environment.apiManager.createResponseTransformer())
                    .unsubscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
            }
        }

        val pager = RecyclerPager
            .builder(view.productList, loader)
            .build()
        pagerDisposable = pager.loadPages()
            .doOnNext {
                // With meta.nextPage 0, or equal to the counter's count, the pager gets
                // setLast(true). Missing meta gives false.
                val hasMore =
                    it.data?.meta?.let { meta ->
                        meta.nextPage == 0 || meta.nextPage == norvoviaPaginationManager.count
                    } ?: false
                pager.setLast(hasMore)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    view.showLoading(false)
                    // A totalCount of 0 makes the filter visible, while any other count or missing
                    // meta hides it; missing products show as an empty list.
                    val emptyState = it.data?.meta?.totalCount == 0
                    view.setFilterVisible(emptyState)
                    val products = it.data?.products
                        ?: emptyList()
                    view.showProducts(products)
                },
                {
                    Timber.e(it, "productSearchInStore: ")
                    view.showLoading(false)
                })
    }

    private fun getCategories(
        storeId: Long,
        genderId: String?
    ): Flowable<JSendResponse<ProductCategoryInStoreData>> {
        return environment.apiManager.getService(StoreApi::class.java)
            .getStoreCategories(storeId, genderId ?: environment.preferencesManager.gender)
            .lift(environment.apiManager.createResponseTransformer())
            .unsubscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    /**
     * For example, text "shirt" with category "Tops" gives "shirt Tops", no text gives "Tops", and
     * neither gives null, which the loader sends as an empty string.
     */
    private fun getSearchQuery(): String? {
        searchQuery = null
        if (!searchText.isNullOrEmpty()) {
            searchQuery = searchText
            if (selectedCategory?.name.hasText()) searchQuery += " ${selectedCategory?.name}"
        } else if (selectedCategory?.name.hasText()) {
            searchQuery = selectedCategory?.name
        }
        return searchQuery
    }

    /**
     * Removes the favorite on the server, then drops the id from SelectedIdCache and publishes it
     * so the TimestampBus listener unchecks the box. Failures only log and show an error message.
     */
    private fun reqDeleteFavoriteStore() {
        val store = store ?: return
        val id = store.id
        environment.apiManager.getService(UserApi::class.java)
            .deleteUserStore(id)
            .subscribeOn(Schedulers.io())
            .doOnNext { SelectedIdCache.remove(id) }
            .doOnNext { TimestampBus.publish(id) }
            .map { R.string.store_favorite_cancel }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::showInfoMessage) {
                Timber.e(it, "reqDeleteFavoriteStore: ")
                view.showInfoMessage(R.string.error_msg)
            }
    }

    /**
     * Mirrors the removal, and also sends an analytics event tagged as a brand favorite when the
     * store's group maps to ListSource.BRAND, or as a store favorite otherwise.
     */
    private fun reqFavoriteStore() {
        val store = store ?: return
        val id = store.id
        environment.apiManager.getService(UserApi::class.java)
            .addUserStore(JsonObject().apply { addProperty("store_id", id) })
            .subscribeOn(Schedulers.io())
            .doOnNext { SelectedIdCache.add(id) }
            .doOnNext { TimestampBus.publish(id) }
            .doOnNext {
                environment
                    .analyticsManager
                    .sendStoreFavoriteEvent(
                        if (ListSource.fromLabel(this.store?.group) === ListSource.BRAND) {
                            AnalyticsEvent.POINT_VALUE_FAVORITE_BRAND_MALL.value
                        } else {
                            AnalyticsEvent.POINT_VALUE_FAVORITE_STORE.value
                        },
                        this.store?.name ?: ""
                    )
            }
            .map { R.string.store_favorite_ok }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::showInfoMessage) {
                Timber.e(it, "reqFavoriteStore: ")
                view.showInfoMessage(R.string.error_msg)
            }
    }

    /**
     * Shows the text in the search view, ties the view's visibility to hasText, and then reloads
     * store, categories and products, because the search query is only applied when a new pager
     * starts.
     */
    private fun setSearchText(text: String?) {
        searchText = text
        view.setSearchQuery(searchText)
        view.setSearchVisible(searchText.hasText())

        reqGetStoreInfo()
    }
}
