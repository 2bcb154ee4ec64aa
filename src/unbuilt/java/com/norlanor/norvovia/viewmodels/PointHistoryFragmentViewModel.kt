/*
 * Drives a point-history screen. When the screen is created, and again on every EventBus event,
 * refresh() resets paging and list state, then fetches the point summary and the first history
 * page, but only for a logged-in account. The summary response is formatted into six LiveData
 * strings, three of them with a highlighted amount. The history response is mapped to items, fed
 * to the adapter and advances the page counter. Requests subscribe on the io scheduler, deliver on
 * the main thread and are held in compositeDisposable.
 */
package com.norlanor.norvovia.viewmodels

import pe.ObservableValue
import pe.ProductListAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.OrderPointsHistoryEntity
import com.norvovia.model.entity.point.MyPointInfoEntity
import com.norlanor.norvovia.base.FragmentViewModel
import core.AccountManager
import com.norlanor.norvovia.R.color as ColorResIds
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import extensions.highlight
import formatter.PriceFormatter
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import items.OrderPointHistoryItem
import bus.EventBus
import ef.SchedulerProvider
import ng.LoadingState
import timber.log.Timber
import usecase.GetPointDetailUseCase
import usecase.GetPointHistoriesUseCase

class PointHistoryFragmentViewModel(
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val getPointHistoriesUseCase: GetPointHistoriesUseCase,
    private val getPointDetailUseCase: GetPointDetailUseCase
) : FragmentViewModel() {

    /**
     * Wraps each entity in an OrderPointHistoryItem, keeping input order. It runs as an Rx map
     * step, before results are observed on the main thread.
     */
    private object OrderToPointMapper : Function<List<OrderPointsHistoryEntity>, List<OrderPointHistoryItem>> {

        override fun apply(items: List<OrderPointsHistoryEntity>): List<OrderPointHistoryItem> {

            return arrayListOf<OrderPointHistoryItem>().apply {
                addAll(items.map { OrderPointHistoryItem(it) })
            }
        }
    }

    /**
     * Next page to request: starts at 1, reset() returns it to 1, and only a successful load
     * increments it.
     */
    private var page = 1

    private val pointHistoryState by lazy { ProductListAdapter() }
    val adapter: ProductListAdapter
        get() = pointHistoryState
    /**
     * Holds -1 after reset; after a successful load it holds the adapter's item count plus the new
     * batch size.
     */
    private val positionHolder by lazy { ObservableValue(-1) }
    private val pageLoadSignal by lazy { MutableLiveData<Int>() }
    val pageLoadLiveData: LiveData<Int>
        get() = pageLoadSignal

    val listUiState by lazy { LoadingState() }

    private val pointText by lazy { MutableLiveData<String>() }
    private val levelText by lazy { MutableLiveData<String>() }
    private val scoreText by lazy { MutableLiveData<String>() }

    private val nextLevelText by lazy { MutableLiveData<String>() }
    private val twoYearsText by lazy { MutableLiveData<String>() }
    private val expireText by lazy { MutableLiveData<String>() }

    val pointLiveData: LiveData<String>
        get() = pointText

    val levelLiveData: LiveData<String>
        get() = levelText

    val scoreLiveData: LiveData<String>
        get() = scoreText

    val nextLevelLiveData: LiveData<String>
        get() = nextLevelText

    val twoYearsLiveData: LiveData<String>
        get() = twoYearsText

    val expireLiveData: LiveData<String>
        get() = expireText

    /**
     * Restores the starting state so a refresh begins again at page 1 with an empty adapter and
     * cleared flags.
     */
    private fun reset() {
        page = 1
        listUiState.reset()
        pointHistoryState.clear()
        positionHolder.value = -1
    }

    fun refresh() {
        reset()

        if (accountManager.isLoggedIn()) {
            loadPointDetail()
            refreshHistories()
        }

        // Set on every refresh, logged in or not, so observers always get a signal.
        pageLoadSignal.value = 0
    }

    fun refreshHistories() {
        requestPointHistories()
    }

    override fun onScreenCreated() {
        super.onScreenCreated()

        // Any bus event triggers a full refresh; the subscription is disposed with
        // compositeDisposable.
        EventBus.observe()
                .observeOn(SchedulerProvider.mainThread())
                .doOnNext {
                    refresh()
                }
                .subscribe()
                .addTo(compositeDisposable)

        refresh()
    }

    private fun loadPointDetail() {
        getPointDetailUseCase
                .execute()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        { bindPointInfo(it) },
                        { Timber.e(it) }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Loads the page held in page. The loading flag is raised on subscribe and cleared in
     * onHistoriesLoaded.
     */
    fun requestPointHistories() {
        getPointHistoriesUseCase
                .execute(page)
                .doOnSubscribe {
                    listUiState.loading = true
                }
                .map(OrderToPointMapper)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        {
                            // Runs before setItems, so itemCount() is read before this batch is
                            // added. For example, 20 existing items and 10 new give a position of
                            // 30.
                            onHistoriesLoaded(true, it)
                            pointHistoryState.setItems(it)
                        },
                        {
                            // On failure page is not advanced, so a later refreshHistories asks
                            // for the same page again.
                            onHistoriesLoaded(false, emptyList())
                        }
                )
                .addTo(compositeDisposable)
    }

    private fun onHistoriesLoaded(success: Boolean, historyList: List<OrderPointHistoryItem>) {
        if (success) {
            ++page
            positionHolder.value = pointHistoryState.itemCount() + historyList.size
            // Reflects only the latest batch, not the adapter's total contents.
            listUiState.empty = historyList.isEmpty()
            listUiState.loading = false
        } else {
            listUiState.empty = true
            listUiState.loading = false
        }
    }

    /**
     * Level and score use plain format resources. Each of the other three formats the amount, then
     * highlights the amount followed by its unit suffix.
     */
    private fun bindPointInfo(entity: MyPointInfoEntity) {
        val highlightColor = resourceManager.getColor(ColorResIds.highlight)

        levelText.value = resourceManager.getRes().getString(StringRes.LEVEL, entity.levelInfo.level)

        scoreText.value = resourceManager.getRes().getString(StringRes.SCORE, PriceFormatter.format(entity.levelInfo.score))
        // The point balance uses the same SCORE format string as the level score.
        pointText.value = resourceManager.getRes().getString(StringRes.SCORE, PriceFormatter.format(entity.point))

        val nextLevelPoint = PriceFormatter.format(entity.levelInfo.scoreToNextLevel)
        nextLevelText.value = resourceManager.getRes().getString(StringRes.NEXT_LEVEL_POINT, "$nextLevelPoint")
                .highlight("${nextLevelPoint}점", highlightColor)

        val twoYearsPoint = PriceFormatter.format(entity.latest2yearsOrderPrice)
        twoYearsText.value = resourceManager.getRes().getString(StringRes.TWO_YEARS_POINT, "$twoYearsPoint")
                .highlight("${twoYearsPoint}원", highlightColor)

        val expirePoint = PriceFormatter.format(entity.pointToExpireIn7days)
        expireText.value = resourceManager.getRes().getString(StringRes.EXPIRE_POINT, "$expirePoint")
                .highlight("${expirePoint}원", highlightColor)
    }
}
