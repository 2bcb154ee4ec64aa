/*
 * Loads a product's questions page by page into a list adapter and tracks paging and loading state
 * for the screen. Screen creation reads the product id into the shared query map, listens for
 * refresh events on the event bus and runs a first refresh. Each refresh resets the page number to
 * 1 and loads a page. Every successful load advances the page number, so later loadNextPage calls
 * fetch the following page. The write-question action logs an analytics event and emits the
 * product id.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.query.ProductQuestionListQueryMap
import com.norlanor.norvovia.base.ActivityViewModel
import pe.ObservableValue
import pe.ProductListAdapter
import event.RefreshEvent
import bus.EventBus as RxBus
import item.ProductQuestionItem
import ef.SchedulerProvider
import ng.LoadingState
import usecase.GetQuestionUseCase
import io.reactivex.rxkotlin.addTo

class ProductQuestionsViewModel(
    private val getQuestionUseCase: GetQuestionUseCase
) : ActivityViewModel() {

    /**
     * Counts the items loaded so far. It starts at -1 until the first successful page and is
     * exposed as totalCountLiveData.
     */
    private val totalCount by lazy { ObservableValue(-1) }
    /**
     * Exposed as questionCount, this holds the total count taken from the first page's paging
     * info, or 0 when that info is null.
     */
    private val pageCounter by lazy { ObservableValue(0) }
    val loadingState: LoadingState by lazy { LoadingState() }
    val queryMap: ProductQuestionListQueryMap by lazy { ProductQuestionListQueryMap() }
    private val questionWriteTrigger = MutableLiveData<Long>()
    val writeQuestionEvent: LiveData<Long>
        get() = questionWriteTrigger
    private val questionAdapter: ProductListAdapter<ProductQuestionItem> by lazy { ProductListAdapter<ProductQuestionItem>() }
    val adapter: ProductListAdapter<ProductQuestionItem>
        get() = questionAdapter
    val questionCount: ObservableValue<Int>
        get() = pageCounter
    val totalCountLiveData: LiveData<Int>
        get() = totalCount

    fun onWriteQuestionClicked() {
        // question write event
        analyticsManager.logEvent(
            FAenums.POINT_VALUE_AT_ITEM_DETAIL,
            FirebaseActionEnum.PRODUCT_WRITE_QUESTION_AT_SEE_MORE
        )
        analyticsManager.send()

        // Observers of writeQuestionEvent receive the product id held in the query map.
        questionWriteTrigger.postValue(queryMap.productId)
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // A missing extra falls back to 0, and that id is then sent with every query.
        queryMap.productId = savedStateHandle.get("com_norlanor_norvovia_intent_product_id") ?: 0L
        // Any posted RefreshEvent reloads from page 1. The subscription lives until the composite
        // disposable is cleared.
        RxBus.observe(RefreshEvent::class.java)
            .observeOn(SchedulerProvider.main())
            .doOnNext { refresh() }
            .subscribe()
            .addTo(compositeDisposable)

        refresh()
    }

    fun refresh() {
        // Setting page 1 makes the success handler clear the adapter before adding results.
        queryMap.pageNo = 1
        loadingState.reset()
        loadNextPage()
    }

    fun setOnlyVisible(onlyVisible: Boolean) {
        queryMap.onlyVisible = onlyVisible
        refresh()
    }

    fun loadNextPage() {
        // The use case yields a pair of paging info and raw questions. It is mapped to a pair of
        // wrapped items and the same paging info.
        getQuestionUseCase.get(queryMap)
            .subscribeOn(SchedulerProvider.io())
            .doOnSubscribe { showLoading(); loadingState.setLoading(true) }
            .map { page ->
                mutableListOf<ProductQuestionItem>().also { list ->
                    list.addAll(page.second.map { ProductQuestionItem(queryMap.productId, it) })
                } to page.first
            }
            .observeOn(SchedulerProvider.main())
            .doOnSuccess { pagingResult ->
                if (queryMap.pageNo == 1) {
                    questionAdapter.clear()
                    pageCounter.setValue(pagingResult.second?.totalCount ?: 0)
                }

                // This runs before addAll, so the adapter count read there excludes the current
                // page.
                applyPageResult(
                    success = true,
                    list = pagingResult.first
                )

                questionAdapter.addAll(pagingResult.first)

                hideLoading()
            }
            .doOnError { applyPageResult(success = false); hideLoading() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * On success the loaded count becomes the adapter count plus this page, so 20 loaded plus 15
     * new gives 35. On failure the page number is left as is, so the next load requests the same
     * page.
     */
    private fun applyPageResult(success: Boolean = true, list: List<ProductQuestionItem> = emptyList()) {
        if (success) {
            queryMap.pageNo++
            totalCount.setValue(adapter.itemCount + list.size)
            loadingState.setEmpty(list.isEmpty())
            loadingState.setLoading(false)
        } else {
            loadingState.setEmpty(true)
            loadingState.setLoading(false)
        }
    }
}
