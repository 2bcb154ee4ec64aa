/*
 * Loads the signed-in user's coupons page by page into an adapter and tracks loading, empty and
 * total-count state. refresh bumps pageGeneration, resets paging to page 1 and fetches, while
 * loadNextPage fetches with the current query params. Each fetch captures the generation at its
 * start and drops its result or error if a refresh happened meanwhile. When the view is created,
 * coupon events are subscribed so each triggers a refresh, and then the first refresh runs.
 */
package com.norlanor.norvovia.ui.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as u_2
import category.CategoryTabType
import com.norvovia.model.query.CouponQueryParams
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ProductListAdapter
import core.AccountManager
import coupons.GetMyCouponListUseCase
import events.CouponEventBus
import item.CouponItem
import ef.SchedulerProvider
import ng.LoadingState
import yo.a_2

class MyCouponsFragmentViewModel(
    private val getMyCouponListUseCase: GetMyCouponListUseCase,
    private val accountManager: AccountManager
) : FragmentViewModel() {

    private val couponAdapter by lazy { ProductListAdapter() }
    private val totalCountSource by lazy { u_2<Int>() }

    private val queryParams = CouponQueryParams()

    // Bumped by every refresh so results of requests started before it are ignored.
    @Volatile
    private var pageGeneration = 0

    private val loadingState by lazy { LoadingState() }

    fun getAdapterSource(): ProductListAdapter = couponAdapter

    fun getTotalCount(): LiveData<Int> = totalCountSource
    fun getLoadingStateValue(): LoadingState = loadingState

    private fun resetPaging() {
        queryParams.pageNo = 1
        loadingState.reset()
        // -1 stands as the total until the page-1 response supplies a count.
        totalCountSource.o(-1)
        couponAdapter.clear()
    }

    private fun fetchCouponPage() {
        if (!accountManager.isLoggedIn())
            return
        val generation = pageGeneration
        val disposable = getMyCouponListUseCase(queryParams)
            .j {
                loadingState.setLoading(true)
                if (queryParams.pageNo == 1) showProgress()
            }
            .k {
                // Only the first page of the current generation sets the total, and a null from
                // it.c() counts as 0.
                if (generation == pageGeneration && queryParams.pageNo == 1)
                    totalCountSource.m(it.c()?.totalCount ?: 0)
            }
            .r {
                val list = mutableListOf<CouponItem>()
                it.d().forEach { couponEntity ->
                    list.add(
                        CouponItem(
                            CategoryTabType.NONE,
                            couponEntity
                        )
                    )
                }
                list
            }
            .c(SchedulerProvider.resultScheduler())
            .B({
                // A response started before a refresh is ignored, so it neither adds items nor
                // advances pageNo.
                if (generation != pageGeneration) return@B
                couponAdapter.setItems(it)
                // pageNo advances only on success, so after an error loadNextPage asks for the
                // same page again. For example, page 1 succeeds, pageNo becomes 2, and the next
                // call requests page 2.
                queryParams.pageNo++
                loadingState.setLoading(false)
                loadingState.setEmpty(it.isEmpty())
                hideProgress()
            }, {
                if (generation != pageGeneration) return@B
                loadingState.setLoading(false)
                // An error is recorded in loadingState as an empty result.
                loadingState.setEmpty(true)
                hideProgress()
            })
        a_2.a(disposable, compositeDisposable)
    }

    fun loadNextPage() {
        fetchCouponPage()
    }

    override fun onDirectViewCreated() {
        super.onDirectViewCreated()
        // Reload the list whenever a coupon event arrives
        val disposable = CouponEventBus.observe()
            .k(SchedulerProvider.eventScheduler())
            .f0({
                this.refresh()
            }, { })
        a_2.a(disposable, compositeDisposable)
        refresh()
    }

    fun refresh() {
        // Incrementing before the reset makes any in-flight request from the previous generation
        // discard its result.
        pageGeneration++
        resetPaging()
        fetchCouponPage()
    }

}
