/*
 * Drives an order history screen: the selected period and order filter are held as observable
 * state, turned into two query maps, and used to load a status summary and a paged order list.
 * start() runs resetQueries() before reqSummary() and reqOrders(), so both requests read freshly
 * built queries. Changing the filter or confirming a period writes the new state and calls start()
 * again, which sets paging back to page one so the list is replaced. Loaded orders become row
 * items by status and are added to one shared adapter, while the summary feeds derived count
 * strings.
 */
package com.norlanor.norvovia.ui.order_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.OrderStatusEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.OrderListQueryMap
import com.norvovia.model.ui.OrderHistorySummaryModel
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.order_history.OrderHistoryContract.PeriodType
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import items.OrderCancelledItem
import items.OrderClaimItem
import items.OrderDefaultItem
import items.OrderDeliveredItem
import items.OrderPendingItem
import items.OrderShippingItem
import bs.Logger
import ye.ResourceManager
import ef.SchedulerProvider
import ng.LoadingState
import oe.OnViewCreated as Tracked
import usecase.GetOrderListUseCase
import usecase.GetOrderSummaryUseCase
import io.reactivex.rxkotlin.addTo

class OrderHistoryActivityViewModel(
    private val resManager: ResourceManager,
    private val getOrderSummaryUseCase: GetOrderSummaryUseCase,
    private val getOrderListUseCase: GetOrderListUseCase
) : ActivityViewModel(), OrderHistoryContract.PeriodSelectListener {

    /* ViewModel State */
    private val pagingQuery by lazy { OrderListQueryMap() }
    /**
     * Starts at ONE; its days value sets the lower bound of both queries in resetQueries().
     */
    private val periodState by lazy { ObservableValue<PeriodType>(PeriodType.ONE) }
    /**
     * Holds an unknown placeholder until reqSummary() succeeds, so the count strings have a value
     * before any load.
     */
    private val summaryState by lazy { ObservableValue(OrderHistorySummaryModel.createUnknown()) }
    private val summaryQuery by lazy { OrderListQueryMap() }
    /**
     * Rows build up across pages and are cleared only when page one loads.
     */
    private val orderItems by lazy { ProductListAdapter<BaseOrderRecyclerAdapter.ViewTypeAdapterItem>() }
    private val orderFilterState by lazy { ObservableValue(OrderFilterEnum.PAY) }

    /* Event State */
    val bottomSheetEvent by lazy { ActionEvent<PeriodType>() }

    /* UI State */
    val loadingState by lazy { LoadingState() }


    /* UI */
    val orderItemsView: ProductListAdapter<BaseOrderRecyclerAdapter.ViewTypeAdapterItem>
        get() = orderItems

    /**
     * Each getter builds a new mapped LiveData on every access, so callers should read it once and
     * keep the result.
     */
    val payCount: LiveData<String>
        get() = summaryState.map { it.getPayCountText() }
    val shipDoneCount: LiveData<String>
        get() = summaryState.map { it.getShipDoneCountText() }
    val shipIngCount: LiveData<String>
        get() = summaryState.map { it.getShipIngCountText() }
    val shipWaitCount: LiveData<String>
        get() = summaryState.map { it.getShipWaitCountText() }
    val claimCount: LiveData<String>
        get() = summaryState.map { it.getClaimCountText() }
    val periodLabel: LiveData<String>
        get() = periodState.map {
            resManager.getString(it.labelRes)
        }
    val orderFilter: LiveData<OrderFilterEnum>
        get() = orderFilterState

    /**
     * pageNo is not advanced here, so a later reqOrders() asks for the same page again.
     */
    private fun onOrdersError() {
        hideLoading()
        loadingState.setEmpty(true)
        loadingState.setLoading(false)
    }

    private fun onOrdersLoaded(list: List<BaseOrderRecyclerAdapter.ViewTypeAdapterItem>) {
        hideLoading()
        // the first page replaces whatever was shown before
        if (pagingQuery.pageNo == 1) orderItems.clear()
        orderItems.addAll(list)

        // The page number advances after every successful load, even an empty one; for example,
        // once page 1 is loaded pageNo becomes 2 for the next request.
        pagingQuery.pageNo = pagingQuery.pageNo + 1
        loadingState.setEmpty(list.isEmpty())
        loadingState.setLoading(false)
    }


    /* Inner Functions */

    private fun resetQueries() {
        // The summary and the list get the same bounds, the period's days and 0, so both cover the
        // same window.
        summaryQuery.updateGte(periodState.value!!.days)
        summaryQuery.updateLte(0)
        pagingQuery.pageNo = 1
        pagingQuery.updateGte(periodState.value!!.days)
        pagingQuery.updateLte(0)
        // Only the list query takes the status group, so the summary counts do not change with the
        // filter.
        pagingQuery.orderStatusGroup = orderFilterState.value
        pagingQuery.sort = SortEnum.ORDER_NEWEST
    }

    private fun reqOrders() {
        getOrderListUseCase.execute(params = pagingQuery)
                .doOnSubscribe { showLoading() }
                .map {
                    val items = mutableListOf<BaseOrderRecyclerAdapter.ViewTypeAdapterItem>()
                    it.forEach { order ->
                        when (OrderStatusEnum.from(order.status)) {
                            OrderStatusEnum.PAY_SUCCESS,
                            OrderStatusEnum.PAY_WAIT,
                            OrderStatusEnum.SHIP_WAIT -> items.add(OrderPendingItem(order))
                            OrderStatusEnum.SHIP_ING -> items.add(OrderShippingItem(order))
                            OrderStatusEnum.SHIP_DONE -> items.add(OrderDeliveredItem(order))
                            OrderStatusEnum.CANCEL_DONE -> items.add(OrderCancelledItem(order))
                            OrderStatusEnum.REFUND_WAIT -> if (order.memberClosetId != null) items.add(OrderClaimItem(order)) else items.add(OrderDefaultItem(order))
                            else -> Unit
                        }
                    }

                    items
                }
                .observeOn(SchedulerProvider.observeScheduler())
                .doOnSuccess {
                    // Runs after observeOn, so the adapter and loading state are changed on the
                    // observe scheduler.
                    onOrdersLoaded(it)
                }
                .doOnError {
                    // Errors are handled here, and the empty error callback in subscribe keeps
                    // RxJava from treating the failure as unhandled.
                    onOrdersError()
                }
                .subscribe({}, {})
                .addTo(compositeDisposable)
    }

    private fun reqSummary() {
        getOrderSummaryUseCase.execute(params = summaryQuery)
                .observeOn(SchedulerProvider.observeScheduler())
                .doOnSuccess {
                    // On failure only a log line is written and the previous summary stays shown.
                    summaryState.value = it
                }
                .subscribe({}, { Logger.d("reqSummary2 error $it") })
                .addTo(compositeDisposable)
    }

    /* Interactions */

    @Tracked
    fun start() {
        resetQueries()
        reqSummary()
        reqOrders()
    }

    fun refresh() {
    }

    fun showPeriodSheet() {
        // Sends the current period so the sheet can mark it as selected.
        bottomSheetEvent.value = periodState.value
    }

    fun selectOrderFilter(group: OrderFilterEnum) {
        orderFilterState.value = group
        // start() resets the queries, so the list reloads from page one under the new filter.
        start()
    }

    override fun onPeriodConfirm(type: PeriodType) {
        Logger.d("onPeriodConfirm $type")
        periodState.value = type
        start()
    }

}
