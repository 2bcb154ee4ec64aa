/*
 * Loads the onboarding style recommendation product list and keeps the basket count for its
 * screen. On fragment creation, the style ids saved in preferences are collected, the query is
 * reset to page 1 and the first page is requested. Each result is wrapped as a list item and put
 * into the product adapter, while pagingState reports loading and empty. On resume, the basket
 * count is refreshed when the user is logged in and set to 0 otherwise. Opening the basket or
 * search screen is posted as a result for the activity to act on.
 */
package com.norlanor.norvovia.ui.main_home

import android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
import androidx.lifecycle.LiveData
import com.norvovia.domain.usecase.home.GetHomeOnboardingCoordiRecommendUseCase
import com.norvovia.model.query.ProductQueryParameter
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import ef.SchedulerProvider
import basket.GetBasketCountUseCase
import ng.LoadingState
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import item.CouponProductItem
import core.AccountManager
import core.PrefManager
import io.reactivex.rxkotlin.addTo

class OnBoardingPrdAllViewViewModel(
    private val accountManager: AccountManager,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val preferencesManager: PrefManager,
    private val getHomeOnboardingCoordiRecommendUseCase: GetHomeOnboardingCoordiRecommendUseCase,
) : ActivityViewModel() {
    private val productAdapter by lazy { ProductListAdapter<Any>() }
    /**
     * Holds the basket count set in onFragmentResumed and exposes it read-only as
     * getCoordiLiveData.
     */
    private val coordiAdapter by lazy { ObservableValue(0) }
    private val queryParameter = ProductQueryParameter()
    val pagingState by lazy { LoadingState() }
    /**
     * Filled from preferences in onFragmentCreated and handed to the query in resetQuery, so it
     * has to be filled before resetQuery runs.
     */
    private val coordiIds = mutableListOf<String>()

    val getProductAdapterLive: ProductListAdapter<Any>
        get() = productAdapter

    val getCoordiLiveData: LiveData<Int>
        get() = coordiAdapter

    fun openBasket() {
        // REORDER_TO_FRONT brings an existing basket activity to the top of the task instead of
        // stacking a new one.
        postResult(ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class).addFlags(FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    fun openSearch() {
        postResult(ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class).addFlags(FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    fun loadFirstPage() {
        reqProducts()
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()

        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase.execute()
                .compose(SchedulerProvider.singleMain())
                .doOnSuccess {
                    coordiAdapter.value = it
                }
                .subscribe({ }, { })
                .addTo(compositeDisposable)
        } else {
            coordiAdapter.value = 0
        }
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()

        coordiIds.addAll(preferencesManager.getList("onboarding_style_select_ids", String::class.java))

        // resetQuery has to run before the first request so that page 1, the page size and the
        // style ids are in place.
        resetQuery()
        loadFirstPage()
    }

    private fun resetQuery() {
        queryParameter.pageNo = 1
        queryParameter.pageSize = 26
        queryParameter.coordiIds = coordiIds
        productAdapter.clear()
        pagingState.reset()
    }

    private fun reqProducts() {
        getHomeOnboardingCoordiRecommendUseCase.execute(queryParameter)
            .doOnSubscribe {
                pagingState.setLoading(true)
                showLoading()
            }
            .map { it ->
                val type: CategoryTabType = CategoryTabType.PRD_ONBOARDING_RECOMMEND_COORDI_MORE

                val list: MutableList<Any> = mutableListOf()

                it.forEach() {
                    list.add(CouponProductItem(type, it))
                }

                return@map list
            }
            .compose(SchedulerProvider.singleMain())
            .doOnSuccess { products ->
                productAdapter.setItems(products)
                pagingState.setLoading(false)
                pagingState.setEmpty(products.isEmpty())
                // Advanced only after a successful page, so a failed request leaves pageNo
                // unchanged for a retry.
                queryParameter.pageNo++
            }
            .doOnError {
                pagingState.setEmpty(true)
                pagingState.setLoading(false)
            }
            .doFinally { hideLoading() }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }
}
