/*
 * Drives a paged list of coordi items and a top event banner strip for one tab screen.
 * getCoordiItemList disposes any earlier pager, clears the view, resets the shared page counter
 * and builds a RecyclerPager whose loader asks for the next page using the current sort and stored
 * gender. Each page response marks the last page, sends an analytics event and is handed to the
 * view on the main thread. Sort selection and gender-bus events both restart the list through
 * getCoordiItemList, and every subscription is bound to the lifecycle.
 */
package com.norlanor.norvovia.view_coordi.presenter

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.BannerPosition
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.api.EventBannerApi
import com.norlanor.norvovia.events.CompleteBus
import com.norlanor.norvovia.events.GenderBus
import com.norlanor.norvovia.events.SelectionBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Sort
import com.norlanor.norvovia.models.responses.CoordiSearchResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_coordi.contract.CoordiTabContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Presenter of the coordi tab screen.
 */
class CoordiTabFragmentPresenter(
    view: CoordiTabContract.View,
    environment: Environment
) : CoordiTabContract.Presenter(view, environment) {

    /**
     * Supplies each request's page number through next() and is read through count in the
     * last-page check, so it must be reset whenever the list restarts.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * Starts as trending; the loader reads it at request time, so a new sort only takes effect
     * once getCoordiItemList runs again.
     */
    private var selectedSort: Sort = Sort(SortType.TRENDING, R.string.popular_product_sort)
    /**
     * Kept so a reload can dispose the previous pager's stream before another one starts filling
     * the same list.
     */
    private var pagerDisposable: Disposable? = null

    override fun getCoordiItemList() {
        // Disposing before clearing and resetting keeps a late page from the old stream out of the
        // new list, and the reset makes the first request start over.
        pagerDisposable?.dispose()
        view.clearList()
        norvoviaPaginationManager.reset()

        val pager = RecyclerPager.builder(
            view.getRecyclerView(),
            object : PageLoader<JSendResponse<CoordiSearchResponse>> {
                // The page argument is not used; the page number comes from the shared counter,
                // with a fixed size of 25.
                override fun loadPage(page: Int) = environment
                    .apiManager
                    .getService(CoordiApi::class.java)
                    .getCoordi(
                        order = selectedSort.key.label,
                        genderId = environment.preferencesManager.gender,
                        pageNumber = norvoviaPaginationManager.next(),
                        pageSize = 25
                    )
                    .subscribeOn(Schedulers.io())
                    .lift(environment.apiManager.createResponseTransformer())
            }
        ).build()

        pagerDisposable = pager.loadPages()
            .doOnNext {
                // Last page when the server reports no next page or repeats the current one
                val nextPage = it.data?.meta?.nextPage
                // For example, nextPage 4 while count reads 4 marks the pager as last and stops
                // further loads.
                pager.setLast(nextPage == 0 || nextPage == norvoviaPaginationManager.count)
            }
            .doOnNext {
                environment.analyticsManager.sendViewListEvent("coordi", AnalyticsEvent.POINT_VALUE_COORDI_MAIN.value)
            }
            .map { it.data?.payload ?: emptyList() }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::showCoordis, {
                // An error ends this stream, so no more pages load until getCoordiItemList builds
                // a new pager.
                Timber.e(it, "getCoordiItemList: ")
                view.showMessage(environment.apiManager.getErrorMessage(it))
            })
    }

    override fun onBannerIndicatorClicked() {
        environment.analyticsManager.sendShowEventListClick()
        view.selectBanner(BannerPosition.COORDI_TOP.value)
    }

    override fun onSortClick() {
        view.showEmpty()
    }

    override fun onSortSelected(sort: Sort) {
        selectedSort = sort
        environment.analyticsManager.sendCoordiFilterEvent(selectedSort.key.label)
        view.showErrorMessage(selectedSort.resId)
        // Rebuilds the pager, so the new order applies from the first page.
        getCoordiItemList()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        CompleteBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // Stops the pull-to-refresh indicator when a completion event arrives.
                view.hideRefreshing()
            }, { Timber.d(it) })

        SelectionBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view.refreshList() }
            .compose(bindToLifecycle())
            .subscribe({
                // Each pair carries the values passed to updateCoordiLike, applied after
                // refreshList has run.
                view.updateCoordiLike(it.first, it.second)
            }, {
                Timber.d(it)
            })

        GenderBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                // Reloads from the first page because the loader reads the stored gender on each
                // request.
                getCoordiItemList()
            }, {
                Timber.d(it)
            })

        // Offers newest alongside whichever sort is currently selected.
        val sortList = listOf(Sort(SortType.NEWEST, R.string.new_product_sort), selectedSort)
        view.showSortDialog(sortList, selectedSort)
        view.showErrorMessage(selectedSort.resId)
    }

    override fun reqGetBanner() {
        environment
            .apiManager
            .getService(EventBannerApi::class.java)
            .getEventBanners(
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 99,
                position = BannerPosition.COORDI_TOP.value
            )
            .subscribeOn(Schedulers.io())
            .lift(environment.apiManager.createResponseTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                val totalCount = it.data?.meta?.totalCount ?: 0
                // A missing or zero total hides the banner strip instead of showing an empty one.
                if (totalCount > 0) {
                    view.showTotalCount(totalCount)
                    view.showBanners(it.data?.payload ?: emptyList())
                    view.setBannerVisibility(View.VISIBLE)
                } else {
                    view.setBannerVisibility(View.GONE)
                }
            }, { Timber.d(it) })
    }
}
