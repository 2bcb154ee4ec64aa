/*
 * Drives a ranked list of either brands or shopping malls, chosen by the "is_brand" argument.
 * arguments() must run before reqGetStores(), because the flag it sets picks the screen name, the
 * click point and the store group that is queried. onViewCreated() subscribes to two buses, tied
 * to the lifecycle, that open a store or show the empty view. reqGetStores() builds a pager on the
 * view's RecyclerView that loads pages of 25 stores from StoreApi on the io scheduler and hands
 * each page to the view on the main thread.
 */
package com.norlanor.norvovia.view_search.presenter

import android.os.Bundle
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ListSource
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.api.StoreApi
import com.norlanor.norvovia.events.RefreshBus
import com.norlanor.norvovia.events.TimestampBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_search.contract.StoreRankingFragmentContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class StoreRankingFragmentPresenter(
    view: StoreRankingFragmentContract.View,
    environment: Environment
) : StoreRankingFragmentContract.Presenter(view, environment) {

    /**
     * Stays false unless the bundle holds "is_brand" set to true.
     */
    private var isBrand = false
    private val norvoviaPaginationManager = PageCounter()
    private var pagerDisposable: Disposable? = null

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        // A missing key reads as false, which selects the shopping mall ranking.
        isBrand = arguments.getBoolean("is_brand", false)

        if (isBrand) {
            view.setScreenName(ScreenName.BRAND_RANKING)
            view.setItemClickPoint(AnalyticsEvent.STORE_CLICK_POINT_MAIN_BRAND)
        } else {
            view.setScreenName(ScreenName.SHOPPING_MALL_RANKING)
            view.setItemClickPoint(AnalyticsEvent.STORE_CLICK_POINT_MAIN_STORE)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Each timestamp event opens a store on the main thread; errors are only logged at debug
        // level.
        TimestampBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(view::openStore, Timber::d)

        // Any refresh event shows the empty view, whatever its payload.
        RefreshBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    view.showEmptyView()
                }
            }, Timber::d)
    }

    /**
     * Starts a fresh paged load. Calling it again discards the earlier pager and its page
     * numbering.
     */
    override fun reqGetStores() {
        view.hideProgress()
        view.setLoading(true)
        // Disposing the previous subscription stops an older pager from still appending pages to
        // the same view.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val pager = RecyclerPager.builder(
            view.getRecyclerView(),
            object : PageLoader<List<Store>> {
                // Ignores index; the page number comes from the shared counter's next(), so each
                // load moves the counter forward.
                override fun loadPage(index: Int): Flowable<List<Store>> {
                    // The first two query parameters keep their defaults
                    return environment.apiManager.getService(StoreApi::class.java)
                        .search(
                            storeGroup = (if (isBrand) ListSource.BRAND else ListSource.SHOPPING_MALL).defaultLabel,
                            storeTags = arrayOf(),
                            pageNumber = norvoviaPaginationManager.next(),
                            genderId = environment.preferencesManager.gender,
                            pageSize = 25
                        )
                        .subscribeOn(Schedulers.io())
                }
            }
        ).build()

        // setLast runs on the thread that emits the page, before the hop to the main thread.
        pagerDisposable = pager.loadPages()
            // An empty page marks the end of the list
            .doOnNext { pager.setLast(it.isEmpty()) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : Consumer<List<Store>> {
                override fun accept(contents: List<Store>) {
                    view.setLoading(false)
                    view.showStores(contents)
                }
            }, object : Consumer<Throwable> {
                // Clears the loading state so a failed request does not leave it on.
                override fun accept(throwable: Throwable) {
                    Timber.e(throwable, "reqGetStores: ")
                    view.setLoading(false)
                }
            })
    }

}
