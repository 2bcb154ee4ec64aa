/*
 * Drives the order history screen by holding the current status group filter, sort and
 * creation-date window, and reloading the order summary and the paged order list whenever one of
 * them changes. getOrderHistory disposes the previous pager subscription and resets the shared
 * PageCounter before it builds a RecyclerPager. That pager's loader takes its page numbers from
 * the counter, so the counter and the pager must stay in step. intent() seeds the filter and sort
 * from the launch extras. onPostCreate subscribes to member state, the order and review event
 * buses and the group filter subject, and each of these triggers reloads.
 */
package com.norlanor.norvovia.view_order.presenter

import android.app.Activity
import android.content.Intent
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.events.ProductOrderNumBus
import com.norlanor.norvovia.events.ReviewsBus
import com.norlanor.norvovia.manager.OrderProductReviewManager
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.OrderProductsResponse
import com.norlanor.norvovia.toISOString
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.OrderHistoryContract
import com.norlanor.norvovia.withTimeAtEndOfDay
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Months
import timber.log.Timber

/**
 * Keeps only the status group from the label and group pairs emitted by OrderGroupFilterSubject,
 * so they can feed onStatusClicked.
 */
private val StatusGroupMapper =
    Function<Pair<String, OrderStatus.OrderStatusGroup>, OrderStatus.OrderStatusGroup> { it.second }

/**
 * Each subscription has its own logger: product order, event, summary and status click errors are
 * logged at debug level, member errors at error level.
 */
private val ProductOrderErrorLogger = Consumer<Throwable> { Timber.d(it) }

private val MemberErrorLogger = Consumer<Throwable> { Timber.e(it) }

private val MemberRefreshErrorLogger = Consumer<Throwable> { Timber.e(it) }

private val EventErrorLogger = Consumer<Throwable> { Timber.d(it) }

private val SummaryErrorLogger = Consumer<Throwable> { Timber.d(it) }

private val StatusClickErrorLogger = Consumer<Throwable> { Timber.d(it) }

class OrderHistoryPresenter(view: OrderHistoryContract.View, environment: Environment) :
    OrderHistoryContract.Presenter(view, environment) {

    /**
     * Order number read from the launch intent; while it is set, every member emission opens the
     * detail screen for this order.
     */
    private var productOrderNum: String? = null

    /**
     * Current status group filter; null sends no group label to the order request.
     */
    private var orderStatusGroup: OrderStatus.OrderStatusGroup? = null

    /**
     * Shared by all pages of a load: loadPage calls next() for each request and the last-page
     * check reads count, so reset() must come before each new pager.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * Holds the active pager subscription so that starting a new load can dispose the old one.
     */
    private var historyDisposable: Disposable? = null

    /**
     * The window runs from the start of the day one month ago to the end of today; null stands for
     * the whole period and passes null bounds to both API calls.
     */
    private var createdAt: Pair<DateTime, DateTime>? = DateTime().minusMonths(1).withTimeAtStartOfDay() to DateTime().withTimeAtEndOfDay()

    /**
     * Default sort; intent() replaces it only with a matching entry of sorts.
     */
    private var selectedSort: Sort = Sort(SortType.CREATED, R.string.sort_order_created)

    private val sorts: List<Sort> = listOf<Sort>(
            Sort(SortType.CREATED, R.string.sort_order_created),
            Sort(SortType.UPDATED, R.string.sort_order_updated)
    )

    /**
     * A launched activity that returns any result other than RESULT_OK closes this screen.
     */
    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            view.finish()
        }
    }

    /**
     * Picks a label from the whole months in the window: 6, 3 and 1 have their own strings, and
     * any other span or a null window gets the all label. For example, the default window from the
     * start of a day one month ago to the end of today counts as 1 month.
     */
    private fun setPeriodText() {
        val text = createdAt?.let {
            when(Months.monthsBetween(it.first, it.second).months) {
                6 -> R.string.period_six_months
                3 -> R.string.period_three_months
                1 -> R.string.period_one_month
                else -> R.string.category_btn_all_field_name
            }
        } ?: R.string.category_btn_all_field_name

        view.showMessageRes(text)
    }

    /**
     * Reloads the list with the stored status group once the review data step completes.
     */
    override fun completeGetMyWriteReviewData() {
        getOrderHistory(orderStatusGroup)
    }

    /**
     * The group argument is captured by the page loader below, so every page of this load uses it
     * even if the field changes later.
     */
    override fun getOrderHistory(group: OrderStatus.OrderStatusGroup?) {
        view.setLoading(true)
        view.stopRefreshing()
        view.hideOrderList()
        view.setFilterVisible(false)

        // The page argument given to load is ignored; each request takes its page from
        // norvoviaPaginationManager.next(), so the counter must be reset before a new pager starts
        // loading.
        historyDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val recyclerPager = RecyclerPager.builder(view.getRecyclerView(), object : PageLoader<JSendResponse<OrderProductsResponse>> {
            // Each page asks for 25 items, sending the date bounds as ISO strings and the group
            // and sort labels, and runs on the io scheduler.
            override fun loadPage(offset: Int): Flowable<JSendResponse<OrderProductsResponse>> {
                return environment.apiManager.getService(MemberApi::class.java)
                        .getOrderProducts(
                                norvoviaPaginationManager.next(),
                                25,
                                createdAt?.first?.toISOString(),
                                createdAt?.second?.toISOString(),
                                group?.label,
                                selectedSort.key.label
                        )
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
            }
        }).build()
        historyDisposable = recyclerPager.loadPages()
                .doOnNext { response ->
                    // The last page is reached when there is no next page or it matches the current count
                    recyclerPager.setLast(response.data?.meta?.run {
                        // A response without data or meta counts as not last, so paging stays
                        // open.
                        nextPage == 0 || nextPage == norvoviaPaginationManager.count
                    } ?: false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ response ->
                    view.setLoading(false)
                    // A response with no data is shown as an empty list.
                    val orderProducts = response.data?.orderProducts ?: emptyList()
                    view.showOrders(orderProducts)
                    view.hideOrderList()
                    view.setFilterVisible(response.data?.meta?.totalCount == 0)
                }, {
                    // Any failure ends this subscription, so no further pages load until
                    // getOrderHistory runs again.
                    Timber.e(it, "getOrderHistory: ")
                    view.setLoading(false)
                    view.showMessage(environment.apiManager.getErrorMessage(it))
                })
    }

    /**
     * The summary depends only on the date window, not on the group or the sort; a missing summary
     * shows nothing, and failures are only logged.
     */
    override fun getOrderSummary() {
        environment.apiManager
                .getService(MemberApi::class.java)
                .getOrderSummary(
                        createdAt?.first?.toISOString(),
                        createdAt?.second?.toISOString()
                )
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ response ->
                    response.data?.summary?.let {
                        view.showOrderSummary(it)
                    }
                }, SummaryErrorLogger)
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        productOrderNum = intent.getStringExtra("product_order_num")

        // A missing or unknown sort label falls back to CREATED; if no entry in sorts matches, the
        // current selectedSort is kept.
        val sortType = intent.getStringExtra("order_sort")?.let { key -> SortType.fromLabel(key) } ?: SortType.CREATED
        selectedSort = sorts.find {
            it.key == sortType
        } ?: selectedSort

        // A missing extra is still passed to fromLabel, so the resulting group may be null.
        orderStatusGroup = intent.getStringExtra("status_group").run {
            OrderStatus.OrderStatusGroup.fromLabel(this)
        }
        view.showSelectedStatusGroup(orderStatusGroup)
        view.showStatusGroup(orderStatusGroup)
        setPeriodText()
        view.showErrorRes(selectedSort.resId)
        view.showSortOptions(sorts, selectedSort)
    }

    /**
     * Sends the window length in months, or -1 when the whole period is selected.
     */
    override fun onPeriodClicked() {
        view.showPeriodMonths(
                createdAt
                        ?.let { Months.monthsBetween(it.first, it.second).months }
                        ?: -1
        )
    }

    override fun onPeriodSelected(gte: DateTime, lte: DateTime) {
        val current = createdAt
        // Only the month counts are compared, so a new 3-month window chosen while a 3-month
        // window is active triggers no reload.
        if (current == null || Months.monthsBetween(current.first, current.second).months != Months.monthsBetween(gte, lte).months) {
            createdAt = gte to lte
            getOrderSummary()
            setPeriodText()
            getOrderHistory(orderStatusGroup)
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // Every subscription here is tied to the lifecycle through bindToLifecycle.
        environment.currentMember.emptyMemberStateFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.clearList()
                }, MemberErrorLogger)

        // Two separate subscriptions share memberFlowable: one opens the pending order detail, the
        // other shows loading, fetches page 1 of the member's reviews with this presenter and
        // reloads the summary.
        environment.currentMember.memberFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    productOrderNum?.also {
                        view.moveToOrderDetail(it)
                    }
                }, ProductOrderErrorLogger)

        environment.currentMember.memberFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    view.setLoading(true)
                    OrderProductReviewManager.fetchMyWriteReviews(environment, 1, this)
                    getOrderSummary()
                }, MemberRefreshErrorLogger)

        // An event on any of the three buses reloads the summary and the list with the current
        // filter.
        Flowable.merge<Any>(
                OrderNumBus.toObservable(),
                ProductOrderNumBus.toObservable(),
                ReviewsBus.toObservable()
        ).compose(bindToLifecycle())
                .subscribe({
                    getOrderSummary()
                    getOrderHistory(orderStatusGroup)
                }, EventErrorLogger)

        // Selections from the group filter subject go through onStatusClicked, which ignores the
        // group that is already active.
        OrderGroupFilterSubject.observeOrderGroupFilter()
                .map(StatusGroupMapper)
                .compose(bindToLifecycle())
                .subscribe(this::onStatusClicked, StatusClickErrorLogger)
    }

    /**
     * Reloads with the current filter, sort and window without changing any of them.
     */
    override fun onRefresh() {
        getOrderSummary()
        getOrderHistory(orderStatusGroup)
    }

    override fun onSortClicked() {
        view.showEmptyView()
    }

    override fun onSortSelected(sort: Sort) {
        // Choosing the sort that is already selected does nothing; any other choice reloads the
        // list from a reset counter.
        if (selectedSort == sort) {
            return
        }

        selectedSort = sort
        view.showErrorRes(selectedSort.resId)
        getOrderHistory(orderStatusGroup)
    }

    override fun onStatusClicked(orderStatusGroup: OrderStatus.OrderStatusGroup) {
        // Reselecting the active group skips both the view update and the reloads.
        if (this.orderStatusGroup == orderStatusGroup) {
            return
        }

        this.orderStatusGroup = orderStatusGroup
        view.showSelectedStatusGroup(orderStatusGroup)
        view.showStatusGroup(orderStatusGroup)

        getOrderSummary()
        getOrderHistory(orderStatusGroup)
    }

    override fun onWholePeriodSelected() {
        // Clearing the window makes the summary and the list requests send null bounds and sets
        // the period label to the all text.
        createdAt = null
        getOrderSummary()
        setPeriodText()
        getOrderHistory(orderStatusGroup)
    }
}
