/*
 * Loads a member's point summary and a paged point history each time the current member stream
 * emits, and renders both on the main thread. loadPointHistories clears the list, disposes any
 * earlier pager subscription and resets the page counter before it builds a new RecyclerPager over
 * the view's RecyclerView. Each page request takes its number from the shared counter.
 */
package com.norlanor.norvovia.view_order.presenter

import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.OrderPointsDetail
import com.norlanor.norvovia.models.OrderPointsHistory
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_order.contract.PointHistoryContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PointHistoryPresenter(view: PointHistoryContract.View, environment: Environment) :
    PointHistoryContract.Presenter(view, environment) {

    /**
     * Shared across page requests and reset on every reload, so numbering restarts when the member
     * changes.
     */
    private val paginationManager: PageCounter = PageCounter()
    /**
     * Kept so a reload can dispose the previous pager's stream before it starts another, which
     * stops two pagers from feeding the same list.
     */
    private var historyDisposable: Disposable? = null

    override fun onViewCreated() {
        super.onViewCreated()
        environment.currentMember
                .memberFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    loadPointsDetail()
                    loadPointHistories()
                }, {
                    Timber.e(it)
                })
    }

    override fun loadPointsDetail() {
        environment.apiManager
                .getService(MemberApi::class.java)
                .getOrderPointsDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ detail: OrderPointsDetail ->
                    view.showPointsDetail(detail)
                }, { e: Throwable? -> Timber.d(e) })

    }

    override fun loadPointHistories() {
        view.showEmptyHistory()
        historyDisposable?.dispose()
        paginationManager.reset()
        historyDisposable = RecyclerPager.builder(view.getRecyclerView(),
                object : PageLoader<ArrayList<OrderPointsHistory>> {
                    // The page argument is ignored: each call advances paginationManager.next(),
                    // so the order of calls decides which page is fetched.
                    override fun loadPage(page: Int): Flowable<ArrayList<OrderPointsHistory>> {
                        return environment.apiManager
                                .getService(MemberApi::class.java)
                                .getOrderPointsHistory(paginationManager.next())
                                .subscribeOn(Schedulers.io())
                    }
                })
                .build()
                .loadPages()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.showPointHistories(it) }, { Timber.d(it) })
    }
}
