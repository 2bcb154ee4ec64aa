/*
 * Loads the recently viewed product list page by page and exposes the list, its total count, a
 * first-page loading flag and the basket count to the view. start resets the shared queryMap to
 * page 1, clears the adapter and calls onLoadPage. Each successful load appends the mapped items
 * and advances queryMap.pageNo, so the next onLoadPage call fetches the following page. The click
 * handlers send tracking events tagged with the same point value.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as u_2
import be.GetRecentProductListUseCase
import bs.Logger
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ProductListQueryMap
import com.norlanor.norvovia.base.ActivityViewModel
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import ng.LoadingState
import oe.OnCreatedToResumed
import oe.OnViewCreated as OnStart
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import uh.CouponProductItem
import core.AccountManager
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable

class RecentlyViewedProductsViewModel(
    private val accountManager: AccountManager,
    private val getRecentProductListUseCase: GetRecentProductListUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : ActivityViewModel() {

    private val pagingState by lazy { ProductListAdapter() }
    /**
     * Created with -1 and set to the first page's total count in onLoadPage.
     */
    private val productResult by lazy { ObservableValue(-1) }
    private val loadingState by lazy { u_2<Boolean>() }
    val excludeSoldOut by lazy { u_2<Boolean>() }
    private val cartCount by lazy { ObservableValue(0) }
    /**
     * Kept so start can dispose an in-flight page request before reloading from page 1.
     */
    private var pageRequest: Disposable? = null
    val loadState: LoadingState by lazy { LoadingState() }
    private val queryMap by lazy {
        ProductListQueryMap().apply {
            sort = null
            gender = null
            onlySale = false
        }
    }

    // Products opened from the pin point are shown with the pin tab type
    private val recentProductType by lazy {
        // A missing or different extra value falls back to PRD_RECENT.
        if (savedStateHandle.get<String>("com_norlanor_norvovia_intent_recent_view_pin_point") == FAenums.POINT_VALUE_PIN_RECENT_MORE.value)
            CategoryTabType.PRD_RECENT_PIN
        else CategoryTabType.PRD_RECENT
    }

    val cartCountData: LiveData<Int>
        get() = cartCount

    val paging: ProductListAdapter
        get() = pagingState

    val loadingData: LiveData<Boolean>
        get() = loadingState

    val productResultData: LiveData<Int>
        get() = productResult

    fun onLoadPage() {
        Logger.log("API Query $queryMap")
        pageRequest = getRecentProductListUseCase
            .execute(queryMap)
            .doOnSubscribe {
                loadState.setLoading(true)
                // Only the first page drives the full-screen loading flag, and later pages rely on
                // loadState alone.
                if (queryMap.pageNo == 1)
                    loadingState
                        .m(true)
            }
            .map { (meta, data) ->
                (meta?.totalCount ?: 0) to data.map { pd -> CouponProductItem(recentProductType, pd) }
            }
            .compose(SchedulerProvider.applySchedulers())
            .subscribe({
                // An empty page marks loadState finished.
                if (it.second.isEmpty()) loadState.setFinished(true)
                // The total count and the loading flag are only updated by page 1, because later
                // pages add to a list already shown.
                if (queryMap.pageNo == 1) {
                    productResult.o(it.first)
                    loadingState.o(false)
                }
                pagingState.addItems(it.second)
                // Advanced only on success. For example, after page 1 arrives, the next onLoadPage
                // asks for page 2.
                queryMap.pageNo++
                loadState.setLoading(false)
            }, {
                // On failure the list is marked finished and both loading indicators are cleared.
                loadState.setFinished(true)
                loadState.setLoading(false)
                loadingState.o(false)
            })
            .addTo(compositeDisposable)
    }

    fun onExcludeSoldOutClick() {
        // Reloads from page 1 so that start copies the current sold-out choice into queryMap.
        start()
        if (excludeSoldOut.f() == true)
            userTracker.send(FAenums.EXCLUDE_SOLD_OUT) {
                put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_RECENT_VIEW_MORE)
            }
    }

    fun onCartClick() {
        userTracker.send(FAenums.CART_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_RECENT_VIEW_MORE)
        }
    }

    fun onSearchBarClick() {
        userTracker.send(FAenums.SEARCH_BAR_CLICK) {
            put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PIN_RECENT_VIEW_MORE)
        }
    }

    @OnCreatedToResumed
    fun onCartCount() {
        // Logged-out users get 0 without a request. Request errors are ignored and leave the
        // previous count in place.
        if (accountManager.isLoggedIn())
            getBasketCountUseCase.execute()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe({
                    cartCount.o(it)
                }, {
                })
                .addTo(compositeDisposable)
        else cartCount.o(0)
    }

    @OnStart
    fun onStart() {
        start()
    }

    fun start() {
        // Cancels an earlier page request so its result cannot append to the list cleared below.
        pageRequest?.dispose()
        // A null value compares unequal to true, so an unset filter leaves onlySale false.
        queryMap.onlySale = excludeSoldOut.f() == true
        queryMap.pageNo = 1
        loadState.reset()
        pagingState.clear()
        onLoadPage()
    }
}
