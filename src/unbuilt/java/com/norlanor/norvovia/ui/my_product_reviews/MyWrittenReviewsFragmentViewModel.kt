/*
 * Loads the user's written reviews page by page into a shared adapter and updates loading flags,
 * counts and UI state. fetchReviews calls the use case with the shared pagingQueryMap, maps the
 * entities through ReviewItemMapper, appends them and advances pageNo. refresh bumps
 * requestGeneration, clears state, and fetches page 1 again. Callbacks from an older generation
 * are dropped. onScreenCreated ties refresh to two event streams, and both subscriptions go into
 * compositeDisposable.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as u_2

import com.norvovia.model.query.PagingQueryMap
import com.norlanor.norvovia.base.FragmentViewModel

import bus.EventBus
import bus.EventBus as EventStream
import df.ReviewRefreshEvent

import ef.SchedulerProvider

import io.reactivex.Observable as d_2

import ie.GetWrittenReviewsUseCase

import java.io.IOException
import java.util.concurrent.TimeUnit

import ng.LoadingState

import oe.OnCreatedToResumed as OnRefresh

import pe.ObservableValue
import pe.ProductListAdapter

import yo.a_2

class MyWrittenReviewsFragmentViewModel(
    private val getWrittenReviewsUseCase: GetWrittenReviewsUseCase
) : FragmentViewModel() {
    private val pagingQueryMap: PagingQueryMap by lazy(PagingQueryFactory)
    private val reviewListHolder: ProductListAdapter by lazy(ReviewListHolderFactory)
    private val totalCountHolder: ObservableValue by lazy(TotalCountHolderFactory)
    private val uiStateHolder: LoadingState by lazy(ReviewListUiStateFactory)
    private val loadingLiveData: u_2<Boolean> by lazy(LoadingLiveDataFactory)
    private val reviewCountLiveData: u_2<Int> by lazy(ReviewCountLiveDataFactory)
    /**
     * Every refresh increments this. Each fetch captures it, so results that arrive after a later
     * refresh are ignored.
     */
    private var requestGeneration = 0

    val uiState: LoadingState
        get() = uiStateHolder
    val loading: LiveData<*>
        get() = loadingLiveData
    val reviewCount: LiveData<*>
        get() = reviewCountLiveData
    val reviewListAdapter: ProductListAdapter
        get() = reviewListHolder
    val totalReviewCount: ObservableValue
        get() = totalCountHolder


    /**
     * This does not reset anything, so repeated calls continue from the current pageNo.
     */
    fun requestReviews() {
        fetchReviews()
    }

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()

        // Reload the list whenever either event source emits
        val disposable = d_2.S(EventStream.Companion.observe(), EventBus.subscribe(ReviewRefreshEvent::class.java))
            .m(500L, TimeUnit.MILLISECONDS)
            .k(SchedulerProvider.forObservable())
            .z { refresh() }
            .e0()
        a_2.a(disposable, compositeDisposable)
    }

    private fun fetchReviews() {
        // For example, a page-2 fetch captures 0; a refresh then sets 1, so that fetch's result is
        // discarded.
        val generation = requestGeneration
        val disposable = getWrittenReviewsUseCase(pagingQueryMap).j {
            uiState.setLoading(true)

            // Only the first page shows the full-screen loading indicator
            if (pagingQueryMap.pageNo == 1) {
                loadingLiveData.m(true)
            }
        }
            .r(ReviewItemMapper)
            .c(SchedulerProvider.forSingle())
            .B(
                {
                    if (generation != requestGeneration) return@B
                    reviewListHolder.addItems(it)
                    // Page 1 sets the total to the page's size, and later pages add to it: pages
                    // of 20 and then 15 give 35. This check must run before pageNo is incremented
                    // below.
                    totalCountHolder.setValue(if (pagingQueryMap.pageNo == 1) it.size else (totalCountHolder.getValue() as Number).toInt() + it.size)
                    uiState.setLoading(false)
                    uiState.setLastPage(it.isEmpty())
                    pagingQueryMap.pageNo += 1
                    loadingLiveData.o(false)
                },
                {
                    if (generation != requestGeneration) return@B
                    uiState.setLoading(false)
                    // Unlike the first callback, this one leaves pageNo unchanged and forces the
                    // last-page flag.
                    uiState.setLastPage(true)
                    loadingLiveData.o(false)
                }
            )
        a_2.a(disposable, compositeDisposable)
    }


    @OnRefresh
    fun refresh() {
        // Bumping the generation first invalidates any fetch still in flight before the state is
        // cleared.
        requestGeneration += 1
        resetAndRefresh()
        fetchReviews()
    }

    private fun resetAndRefresh() {
        resetReviewCount()
        pagingQueryMap.pageNo = 1
        uiState.reset()
        reviewListHolder.clearItems()
    }

    private fun resetReviewCount() {
        // Only reviewCountLiveData is zeroed here; totalReviewCount keeps its old value until page
        // 1 succeeds again.
        reviewCountLiveData.o(0)
    }
}
