/*
 * Pages coordination items for the coordi pin tab through GetCoordiUseCase and appends them to a
 * list adapter. pagingQuery.pageNo drives the paging: a page-1 result clears the list and records
 * the total count, and each successful load advances the page. refresh restarts from page 1.
 * onScreenCreated subscribes refresh to order history events whose flag is true and to every
 * account event. loadingState is switched on when a request starts and off when it ends.
 */
package com.norlanor.norvovia.ui.main_pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as u_2
import bs.Logger
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.PagingQueryMapV2
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.FragmentViewModel
import bus.EventBus
import ef.SchedulerProvider
import ld.GetCoordiUseCase
import tracking.AmplitudeEventMapper
import ng.LoadingState
import oe.OnCreatedToResumed as OnUI
import oe.OnCreatedToResumed as Refresh
import pe.ObservableValue
import pe.ProductListAdapter
import re.CategoryTabType
import com.norlanor.norvovia.view_order.contract.OrderHistoryContract
import item.ClosetCoordiItem
import io.reactivex.rxkotlin.addTo as disposeWith
import io.reactivex.disposables.Disposable

class PinCoordiFragmentViewModel(
    private val getCoordiUseCase: GetCoordiUseCase
) : FragmentViewModel() {

    private val coordiListState by lazy { ProductListAdapter() }
    /**
     * Starts at -1 before any page has loaded; after each success it holds the adapter's item
     * count.
     */
    private val pageState by lazy { ObservableValue(-1) }
    private val countState by lazy { ObservableValue(0) }
    private val pagingQuery by lazy { PagingQueryMapV2() }
    val loadingState by lazy { LoadingState() }
    private val totalCountLiveData by lazy { u_2<Int>() }
    private var coordiDisposable: Disposable? = null

    /**
     * pageNo is read both while mapping and on success, so both steps see the page that was
     * requested.
     */
    private fun requestCoordi() {
        Logger.log("API Query $pagingQuery")
        coordiDisposable = getCoordiUseCase.execute(pagingQuery)
            .j { loadingState.setLoading(true) }
            .r {
                // Only the first page reports the total; a null first element posts 0.
                if(pagingQuery.pageNo == 1) {
                    countState.postValue(it.first?.totalCount ?: 0)
                }

                val amplitudpoint = AmplitudeEventMapper.getProductContext(CategoryTabType.COORDI_PIN_TAB)

                val contextTracking = UserContextTracking(
                    properties = hashMapOf(FAenums.PARAM_PRODUCT_CONTEXT.value to amplitudpoint.value)
                )

                // Every entity becomes an item that shares the same contextTracking instance.
                it.second.map { entity ->
                    ClosetCoordiItem("", CategoryTabType.COORDI_PIN_TAB, entity, false).apply {
                        setUserContextTracking(contextTracking)
                    }
                }
            }
            .c(SchedulerProvider.applySingleSchedulers())
            .B({
                if(pagingQuery.pageNo == 1) {
                    coordiListState.clear()
                }

                coordiListState.addItems(it)
                pageState.setValue(coordiItems.getItemSize())
                // The page advances only on success; after page 1 loads, pageNo is 2, so the next
                // loadNextPage fetches page 2.
                pagingQuery.pageNo = pagingQuery.pageNo + 1
                // An empty page marks the end of the list.
                loadingState.setLastPage(it.isEmpty())
                loadingState.setLoading(false)
            }, {
                // A failed request also marks the last page, which ends paging until refresh.
                loadingState.setLastPage(true)
                loadingState.setLoading(false)
            })
            .disposeWith(compositeDisposable)
    }

    val count: LiveData<Int> get() = countState
    val coordiItems get() = coordiListState
    val pageLive: LiveData<Int> get() = pageState
    val totalCountLive : LiveData<Int> get() = totalCountLiveData

    fun loadNextPage() {
        requestCoordi()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()

        OrderHistoryContract.observe()
            .k(SchedulerProvider.observeScheduler())
            .f0({it.second.let { if(it) refresh() }}, {})
            .disposeWith(compositeDisposable)

        EventBus.observeAccountEvent()
            .k(SchedulerProvider.observeScheduler())
            .f0({refresh()}, {})
            .disposeWith(compositeDisposable)
    }

    @Refresh
    @OnUI
    fun refresh() {
        // Detaches the previous request from compositeDisposable before pageNo is reset to 1 for
        // the new request.
        coordiDisposable?.let { compositeDisposable.remove(it) }
        pagingQuery.pageNo = 1
        loadingState.reset()
        totalCountLiveData.o(0)
        requestCoordi()
    }
}
