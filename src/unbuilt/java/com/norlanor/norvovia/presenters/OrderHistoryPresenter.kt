/*
 * Drives the order history screen: it reads the first status filter and sort from the launching
 * Intent and checks login, then loads an order summary and a paged order list through the order
 * repository. The period, sort and status choices live in the fields createdAt, selectedSort and
 * orderStatusGroup, and the reloads read them. Each handler therefore sets its field before it
 * calls getOrderSummary or getOrderHistory. Each getOrderHistory call disposes the previous paging
 * stream before it builds a new one. Account and filter events, subscribed in onCreate, lead into
 * the same reload path, and every subscription is bound to the lifecycle.
 */
package com.norlanor.norvovia.presenters

import android.app.Activity
import android.content.Intent
import bs.a_2
import bus.EventBus
import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.rxbus.AccountEvent
import com.norlanor.norvovia.contracts.OrderHistoryContract
import com.norlanor.norvovia.libs.Environment
import core.R
import events.ActivityResultEvent
import events.FilterEventBus
import extensions.iso8601
import extensions.now
import extensions.overrideMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime
import org.joda.time.m_2
import paging.PaginationController
import paging.PaginationManager
import sorting.SortOption
import java.util.concurrent.TimeUnit

class OrderHistoryPresenter(view: OrderHistoryContract.View, environment: Environment) :
    OrderHistoryContract.Presenter(view, environment) {

    /**
     * Reset at the start of each getOrderHistory call; the page lambda reads nextPage from it and
     * the stop check reads currentPage.
     */
    private val norvoviaPaginationManager = PaginationManager()
    private val accountManager by lazy { entryPoint.accountManager }
    /**
     * Kept so that the next getOrderHistory call can dispose the stream still running.
     */
    private var requestOrdersDisposable: Disposable? = null

    private var productOrderNum: String? = null
    private var orderStatusGroup: OrderFilterEnum? = null

    /**
     * Sent as created-at bounds in ISO 8601; null means the whole period, so both bounds pass as
     * null and the year label is shown.
     */
    private var createdAt: Pair<DateTime, DateTime>? = DateTime().C(1).M() to now(DateTime())

    private var selectedSort: SortOption = SortOption(SortEnum.ORDER_NEWEST, R.string.order_history_newest)
    private val sorts = listOf(
        SortOption(SortEnum.ORDER_NEWEST, R.string.order_history_newest),
        SortOption(SortEnum.ORDER_NEWEST_CHANGED, R.string.order_history_newest_changed)
    )

    // Shows the label of the selected period, or the default label for the whole period
    private fun setPeriodText() {
        val createdAt = createdAt
        if (createdAt == null) {
            view.setSummarySubText(R.string.order_history_summary_year)
            return
        }
        // The value computed from the range picks one of three period labels; any other result,
        // such as 2 or 12, falls back to the year label.
        view.setSummarySubText(
            when (m_2.B(createdAt.first, createdAt.second).z()) {
                1 -> R.string.order_history_period_1
                3 -> R.string.order_history_period_3
                6 -> R.string.order_history_period_6
                else -> R.string.order_history_summary_year
            }
        )
    }

    override fun activityResult(activityResultEvent: ActivityResultEvent) {
        super.activityResult(activityResultEvent)
        // Null when the result has no Intent, and -1 when the Intent lacks the req_code extra.
        val intentRequestCode = activityResultEvent.data()?.getIntExtra("req_code", -1)

        // Any non-OK result calls finish unless the returned Intent carries req_code 4104; a
        // cancelled result with no data gives null, so the screen finishes.
        if (activityResultEvent.resultCode() != Activity.RESULT_OK && (intentRequestCode == null || intentRequestCode != 4104)) {
            view.finish()
        }
    }

    /**
     * Serves both the first load and every reload: it clears the empty and no-result states, then
     * builds a pager whose lambda reads createdAt and selectedSort when it runs.
     */
    override fun getOrderHistory(orderFilterEnum: OrderFilterEnum?) {
        view.apply {
            showLoading(true)
            hideNoSearchResult()
            hideEmptyOrderHistoryLayout()
            showNoOrdersYetState(false)
        }
        // Cancel the previous request before starting a new one
        requestOrdersDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val pageController = PaginationController.create(view.pageSize()) {
            environment.dataRepository.orderRepository.fetchOrders(
                pageNo = norvoviaPaginationManager.nextPage,
                createdAtGte = createdAt?.first?.iso8601,
                createdAtLte = createdAt?.second?.iso8601,
                status = orderFilterEnum?.query,
                sort = selectedSort.item.value
            )
        }.build()

        // Without disposing this handle first, an older stream could keep adding pages through
        // addOrders after a filter change.
        requestOrdersDisposable = pageController.observe()
            .doOnNext {
                // Paging stops when meta.nextPage is 0 or equals the page just fetched. A null
                // meta gives false.
                val totalPage = it.meta?.nextPage == 0 || it.meta?.nextPage == norvoviaPaginationManager.currentPage
                pageController.hasNextPage(totalPage)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                view.apply {
                    showLoading(false)
                    addOrders(response.list)
                    hideEmptyOrderHistoryLayout()
                    // Only a totalCount of exactly 0 shows the no-orders state; a null meta
                    // compares as null and keeps the state hidden.
                    showNoOrdersYetState(response.meta?.totalCount == 0)
                }
            }, {
                view.apply {
                    showLoading(false)
                    // An error ends this stream, so no more pages load until getOrderHistory runs
                    // again.
                    showError(it.overrideMessage())
                }
            })
    }

    /**
     * Reads only createdAt, not the status or sort; unlike the order request, this subscription is
     * not stored, so each call runs until it completes or the lifecycle ends.
     */
    override fun getOrderSummary() {
        environment.dataRepository.orderRepository
            .getOrderSummary(createdAt?.first?.iso8601, createdAt?.second?.iso8601)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // A null payload leaves the summary as it was.
                it.payload?.let { orderSummaryEntity ->
                    view.updateSummary(
                        orderSummaryEntity
                    )
                }
            }, {
                a_2.a.b(it)
            })
    }

    override fun onCreate() {
        super.onCreate()
        // Reload the orders for a member account, otherwise leave the screen
        EventBus.bus.events()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnNext {
                if (it is AccountEvent.Member) {
                    view.showLoading(true)
                    // Reloads with the stored status filter rather than resetting it.
                    getOrderHistory(orderStatusGroup)
                    getOrderSummary()
                } else {
                    view.finishWithNoAccount()
                }
            }
            .subscribe()

        // Each pair is reduced to its status and arrives 500 ms later; delay moves emissions onto
        // RxJava's computation scheduler, so observeOn must follow before onStatusClicked touches
        // the view.
        FilterEventBus.events()
            .map(StatusGroupMapper)
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnNext {
                onStatusClicked(it)
            }
            .subscribe()
    }


    /**
     * Passes -1 when createdAt is null, that is, while the whole period is active.
     */
    override fun onPeriodClicked() {
        view.showPeriodPicker(
            createdAt?.let { m_2.B(it.first, it.second).z() } ?: -1)
    }

    /**
     * The early return applies only when a range is already set; from the whole period, any
     * selected range is applied.
     */
    override fun onPeriodSelected(gte: DateTime, lte: DateTime) {
        createdAt?.let {
            // 날짜 기간 선택 중복 방지
            if (m_2.B(it.first, it.second).z() ==
                m_2.B(gte, lte).z()
            )  return
        }
        // Assigned first because getOrderSummary, setPeriodText and getOrderHistory all read
        // createdAt.
        createdAt = gte to lte
        getOrderSummary()
        setPeriodText()
        getOrderHistory(orderStatusGroup)
    }

    override fun onRefresh() {
        getOrderSummary()
        getOrderHistory(orderStatusGroup)
    }

    override fun onSortClicked() {
        view.showSortDialog()
    }

    override fun onSortSelected(sort: SortOption) {
        // Picking the active sort again, judged by SortOption equality, skips the reload.
        if (selectedSort == sort) return
        selectedSort = sort
        view.apply {
            setSortText(sort.value)
        }
        getOrderHistory(orderStatusGroup)
    }

    override fun onStatusClicked(orderStatusGroup: OrderFilterEnum) {
        // Stored first so that later refreshes, period changes and account reloads keep this
        // filter.
        this.orderStatusGroup = orderStatusGroup
        view.apply {
            setStatusGroupActive(orderStatusGroup)
            setSummaryStatusGroup(orderStatusGroup)
        }
        // The status changes only the list query and the highlighted group; the summary request
        // still uses just the date range.
        getOrderSummary()
        getOrderHistory(orderStatusGroup)
    }

    override fun onWholePeriodSelected() {
        // Null drops both date bounds from the summary and list requests and selects the year
        // label.
        createdAt = null
        getOrderSummary()
        setPeriodText()
        getOrderHistory(orderStatusGroup)
    }


    override fun start(intent: Intent) {
        productOrderNum = intent.getStringExtra("com_norlanor_norvovia_intent_product_order_num")
        // A missing extra turns into an empty string before OrderFilterEnum.from parses it.
        orderStatusGroup = OrderFilterEnum.from(intent.getStringExtra("com_norlanor_norvovia_intent_status_group").orEmpty())

        val sort = SortEnum.from(intent.getStringExtra("com_norlanor_norvovia_intent_order_sort"))
        // An unknown or missing sort keeps the current selectedSort, which starts as ORDER_NEWEST.
        selectedSort = sorts.firstOrNull { sort == it.item } ?: selectedSort

        view.apply {
            setStatusGroupActive(orderStatusGroup)
            setSummaryStatusGroup(orderStatusGroup)
            setPeriodText()
            setSortText(selectedSort.value)
            setUpSortDialog(sorts, selectedSort)

        }

        // A logged-out account sends no requests and gets finishWithNoAccount instead.
        if (accountManager.isLoggedIn) {
            view.showLoading(true)
            getOrderHistory(orderStatusGroup)
            getOrderSummary()
        } else {
            view.finishWithNoAccount()
        }
    }
}
