/*
 * Drives a product review list screen: it reads a ReviewMorePageModel from saved state, fills the
 * shared ReviewListQueryMap with a default sort and an optional tag keyword, then fetches the
 * first page together with a tag filter row and shows both in the adapter. Later pages come from
 * loadReviews, which appends rows. Tag clicks, sort changes, refresh and a successful report all
 * reset pageNo to 1 and fetch again. Every fetch reads and advances the same queryMap, drops
 * reviews whose ids ExcludedReviewStore returns, and ends by clearing the loading flags on both
 * success and error.
 */
package com.norlanor.norvovia.ui.product_review

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import bs.Logger
import cf.ExcludedReviewStore
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.meta.CremaReviewMeta
import com.norvovia.model.query.ReviewListQueryMap
import com.norvovia.model.ui.crema_review.CremaReviewItem
import com.norlanor.norvovia.base.ActivityIntents.ActivityIntentBuilder
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.review.ReviewMorePageModel
import com.norlanor.norvovia.models.review.ReviewTextTagFilterUiModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.ReportReviewActivity
import ef.SchedulerProvider as RxUtil
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import ng.LoadingState
import com.norlanor.norvovia.analytics.SortType
import oe.ActivityResultHandler as OnActivityResult
import oe.OnViewCreated
import pd.GetReviewListWithMetaUseCase
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import rh.CremaReviewModel
import rh.ReviewEmptyUiModel
import rh.ReviewTextTagUiModel
import uf.applyDefaultSort
import uh.BaseUiModel
import com.norlanor.norvovia.dialog.SortDialog
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import io.reactivex.rxkotlin.addTo

/**
 * Registered as SortDialog.SortConfirmListener, so a confirmed sort choice reaches onSortConfirm.
 * Report and tag-filter clicks arrive through the overridden click handlers.
 */
class CremaReviewsFragmentViewModel(
    private val accountManager: AccountManager,
    private val getReviewListWithMetaUseCase: GetReviewListWithMetaUseCase,
    private val resManager: ResourceManager
) :
    FragmentViewModel(), SortDialog.SortConfirmListener {
    /**
     * Mutated in place by every request path, so sort, keyword and pageNo carry over from one
     * request to the next until a path changes them.
     */
    private val queryMap: ReviewListQueryMap by lazy {
        ReviewListQueryMap()
    }

    /**
     * Holds the default and selected sort. The same instance is handed out through sortEvent.
     */
    private val sortCache: SortCacheEntity by lazy {
        SortCacheEntity()
    }

    val reviewAdapter: ProductListAdapter by lazy {
        ProductListAdapter()
    }

    val sortEvent: ActionEvent<SortCacheEntity> by lazy {
        ActionEvent<SortCacheEntity>()
    }

    val loadingState: LoadingState by lazy {
        LoadingState()
    }

    private val reviewCount by lazy { ObservableValue(0) }
    private val emptyState by lazy { ObservableValue(false) }
    private val pageResetAction: ActionEvent<Int> by lazy { ActionEvent<Int>() }
    /**
     * The lazy initial label comes from queryMap.sort at first access. applyCremaReviewType
     * overwrites it straight away.
     */
    private val sortLabelValue by lazy { ObservableValue(sortName(queryMap.sort)) }

    val pageResetEvent: LiveData<Int> by lazy {
        pageResetAction
    }

    val sortLabel: LiveData<String> by lazy {
        sortLabelValue
    }

    /**
     * Each read of this getter builds a new mapped LiveData, so an observer should read it once
     * and keep it.
     */
    val reviewCountText: LiveData<String>
        get() = reviewCount.map {
            val format = resManager.getString(StringRes.review_count_format)
            String.format(format, it)
        }

    /**
     * The result holds any filter rows first, then either one empty-state row or the review rows.
     * Example: totalCount 12, 10 items, one of them excluded gives (12, filter rows + 9 reviews).
     * The returned count is the server total and does not account for exclusions.
     */
    private fun mergeReviewPage(
        pair: Pair<CremaReviewMeta?, List<CremaReviewItem>>,
        filterUiList: List<BaseUiModel> = listOf(),
    ): Pair<Int, List<BaseUiModel>> {
        val list = ArrayList<BaseUiModel>()
        val totalCount = pair.first?.totalCount ?: 0
        if (filterUiList.isNotEmpty()) {
            list.addAll(filterUiList)
        }

        // A null meta counts as zero here, so the empty row and the no-result event are produced
        // even if items came back.
        if (totalCount == 0) {
            list.add(ReviewEmptyUiModel(false))
            tracker().send(FAenums.NO_REVIEW_RESULT) {
                putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
            }
        } else {
            val excludedIds = ExcludedReviewStore.excludedReviewIds()
            list.addAll(
                pair.second
                    .filter { excludedIds.isEmpty() || !excludedIds.contains(it.reviewId) }
                    .map { CremaReviewModel(it) }
            )
        }
        return totalCount to list
    }

    // success keeps the non-review rows (such as the tag filter) and replaces only the reviews
    private fun applyReviewPage(pageNo: Int, pair: Pair<Int, List<BaseUiModel>>, success: Boolean = true) {
        Logger.debug("initSuccess $success")
        // start() passes false because its merged list already contains a fresh filter row, so
        // everything is cleared. Other callers keep the existing filter row and swap only the
        // review and empty rows.
        if (success){
            reviewAdapter.removeItemsIf { it is CremaReviewModel || it is ReviewEmptyUiModel }
        }else reviewAdapter.clearItems()

        // On the first page the total count is shown, the list is final when the total is 0, and 0
        // is emitted on pageResetEvent. Later pages end paging when they return no rows.
        if (pageNo == 1) {
            reviewCount.o(pair.first)
            loadingState.setLastPage(pair.first == 0)
            pageResetAction.o(0)
        } else {
            loadingState.setLastPage(pair.second.isEmpty())
        }
        reviewAdapter.addItems(pair.second)
        // The next page is derived from the requested page, not from the current value. Example: a
        // request for page 1 leaves pageNo at 2.
        queryMap.apply {
            this.pageNo = pageNo + 1
        }
        this.loadingState.setLoading(false)
        hideLoading()
    }

    /**
     * Marking the last page stops further paging after an error until a reset path sets pageNo
     * back to 1.
     */
    private fun onReviewListError(e: Throwable) {
        this.loadingState.setLoading(false)
        this.loadingState.setLastPage(true)

        hideLoading()
    }

    /**
     * Appends rows for the next page and advances pageNo from its current value. If every item on
     * a page was excluded, the list is empty and paging ends.
     */
    private fun applyReviewList(list: List<BaseUiModel>) {
        reviewAdapter.addItems(list)
        queryMap.apply {
            pageNo += 1
        }
        loadingState.setLoading(false)
        loadingState.setLastPage(list.isEmpty())
        hideLoading()
    }

    /**
     * Resets to the recommending default sort and page 1. The keyword changes only when a selected
     * tag is present, so otherwise the previous keyword stays.
     */
    private fun applyCremaReviewType(type: ReviewMorePageModel.CremaReviewType) {
        sortCache.applyDefaultSort(
            resManager.getString(StringRes.sort_recommend),
            SortEnum.RECOMMENDING,
            SortType.REVIEW_FILTER
        )
        sortLabelValue.o(sortName(sortCache.defSort))
        queryMap.pageNo = 1
        queryMap.sort = sortCache.defSort
        if (!type.selectTag.isNullOrEmpty()) queryMap.keyword = type.selectTag

    }

    /**
     * Paging request that reads the shared queryMap directly. It shows no full-screen loading and
     * adds no empty-state row.
     */
    private fun requestReviewList(id: Long) {
        getReviewListWithMetaUseCase.execute(id, queryMap).let { single ->
            single.doOnSubscribe { loadingState.setLoading(true) }
        }.map {
            val excludedIds = ExcludedReviewStore.excludedReviewIds()
            it.second.let { list ->
                list.filter { item ->
                    excludedIds.isEmpty() || excludedIds.contains(item.reviewId).not()
                }
            }.map { item -> CremaReviewModel(item) }
        }.compose(RxUtil.applySingleIO())
            .doOnSuccess(Consumer {
                applyReviewList(it)
            }).doOnError(Consumer {
                onReviewListError(it)
            }).subscribe().addTo(compositeDisposable)
    }

    private fun requestFilteredReviewList(id: Long, query: ReviewListQueryMap) {
        // The page number is captured now because queryMap can be changed again before the
        // response arrives, and applyReviewPage must use the page that was actually requested.
        val requestPageNo = query.pageNo
        getReviewListWithMetaUseCase.execute(id, query).let { single ->
            single.doOnSubscribe {
                // The full-screen loading is shown only for first-page reloads. Later pages set
                // only the paging loading flag.
                if (query.pageNo == 1) showLoading()
                loadingState.setLoading(true)
            }
        }.map { mergeReviewPage(it) }
            .compose(RxUtil.applySingleIO())
            .doOnSuccess(Consumer {
                applyReviewPage(requestPageNo, it)
            }).doOnError(Consumer {
                onReviewListError(it)
            }).subscribe().addTo(compositeDisposable)

    }

    /**
     * A logged-in user gets a report screen with request code 4105, which matches
     * onSuccessReviewReport. Otherwise the login screen opens with 4096. Either builder is posted
     * through postEventWrapper.
     */
    override fun onReportReviewClick(model: CremaReviewModel) {
        if (accountManager.isLoggedIn()) {
            ActivityIntentBuilder(ReportReviewActivity::class).setRequestCode(4105).also { builder ->
                val reviewId: Any = model.item.reviewId
                try {
                    // The id extra type follows the runtime type of reviewId. A value that is
                    // neither String nor Number throws on the cast, and the exception is
                    // swallowed, so the builder is posted without the id.
                    when (reviewId) {
                        is String -> builder.extras.putString(
                            "com_norlanor_norvovia_intent_report_review_id",
                            reviewId
                        )
                        is Int -> builder.extras.putInt(
                            "com_norlanor_norvovia_intent_report_review_id",
                            reviewId
                        )
                        else -> builder.extras.putLong(
                            "com_norlanor_norvovia_intent_report_review_id",
                            (reviewId as Number).toLong()
                        )
                    }
                } catch (e: Exception) {
                }
                try {
                    builder.extras.putBoolean("com_norlanor_norvovia_intent_is_external_review", true)
                } catch (e: Exception) {
                }
            }
        } else {
            ActivityIntentBuilder(LoginV2Activity::class).setRequestCode(4096)
        }.let { postEventWrapper(it) }
    }

    /**
     * Stays 0 until start() reads the saved state. Every later request uses this value.
     */
    private var productId: Long = 0L

    /**
     * Runs once the view exists. When the saved data has no cremaReviewFilter, nothing is
     * requested, and productId still takes the saved value or 0.
     */
    @OnViewCreated
    fun start() {

        val data = savedStateHandle.get<ReviewMorePageModel>("com_norlanor_norvovia_review_more_page_data")
        productId = data?.productId ?: 0L
        data?.cremaReviewFilter?.let { type ->
            Logger.debug("CremaReview Intent Data $type")
            applyCremaReviewType(type)

            // The zip waits for both the filter row and the first page, so the adapter is filled
            // in one step with the filter row first.
            val disposable = Single.zip(
                createTextTagFilterList(type),
                getReviewListWithMetaUseCase.execute(productId, queryMap),
                BiFunction { filterList: List<BaseUiModel>, pair: Pair<CremaReviewMeta?, List<CremaReviewItem>> ->
                    mergeReviewPage(pair, filterList)
                }
            ).doOnSubscribe {
                showLoading()
                loadingState.setLoading(true)
            }.compose(RxUtil.applySingleIO())
                .doOnSuccess(Consumer {
                    // Reads queryMap.pageNo at success time. applyCremaReviewType set it to 1 just
                    // before.
                    applyReviewPage(queryMap.pageNo,it, false)
                })
                .doOnError(Consumer {
                    onReviewListError(it)
                }).subscribe()
            disposable.addTo(compositeDisposable)
        }
    }

    /**
     * Emits a one-item list holding an expanded filter row when the type has text tags, and an
     * empty list otherwise. Exceptions also emit an empty list, so the zip in start() is never
     * failed by this source. It reads productId, so it must run after start() assigns it.
     */
    private fun createTextTagFilterList(data: ReviewMorePageModel.CremaReviewType): Single<List<BaseUiModel>> {
        val single = Single.create<List<BaseUiModel>> { emitter ->
            try {
                val imgUrls = ArrayList<BaseUiModel>()
                if (data.textTagList.isNotEmpty()) {
                    ReviewTextTagFilterUiModel(productId, data)
                        .apply {
                            isExpanded = true
                        }.let { imgUrls.add(it) }
                }

                emitter.onSuccess(imgUrls)
            } catch (e: Exception) {
                emitter.onSuccess(listOf())
            }
        }.compose(RxUtil.applySingleMergeIO())

        return single

    }
    fun loadReviews() {
        requestReviewList(id = productId)
    }

    fun openSortEvent() {
        sortEvent.o(sortCache)
    }

    /**
     * Nothing happens unless the adapter already holds a ReviewTextTagFilterUiModel. Only the
     * first such row is used.
     */
    override fun onTextTagFilterClick(model: ReviewTextTagUiModel) {
        Logger.debug("onTextTagFilterClick $model")
        val filterIndexUiModel = reviewAdapter.currentItems().let { list ->
            list.indices.find { list[it] is ReviewTextTagFilterUiModel }?.let {
                it to (list[it] as ReviewTextTagFilterUiModel)
            }
        }

        if (filterIndexUiModel != null) {
            val pair = filterIndexUiModel.let { (_, filter) ->
                val keyword = if (model.isSelected) null else model.tag
                filter to keyword
            }

            val filterUiModel = pair.first
            val newKeyword = pair.second

            // The rebuilt row keeps the old expanded state and goes back at the same index, so the
            // filter row does not move.
            val newFilterUiModel = ReviewTextTagFilterUiModel(
                filterUiModel,
                filterUiModel.tagList.map { it.tag },
                newKeyword
            ).also { it.isExpanded = filterUiModel.isExpanded }

            reviewAdapter.replaceItem(filterIndexUiModel.first, newFilterUiModel)

            queryMap.apply {
                pageNo = 1
                this.keyword = newKeyword
            }

            requestFilteredReviewList(
                productId, queryMap
            )
        }
    }

    /**
     * Reloads from page 1 after the report screen opened with 4105 returns RESULT_OK. Keyword and
     * sort stay as they are.
     */
    @OnActivityResult(requestCode = 4105, resCode = Activity.RESULT_OK)
    fun onSuccessReviewReport(data: Bundle?) {
        queryMap.apply {
            pageNo = 1
        }
        requestFilteredReviewList(productId, queryMap)
    }

    fun refresh() {
        queryMap.apply {
            pageNo = 1
        }

        requestFilteredReviewList(productId, queryMap)
    }

    /**
     * Copies the chosen sort into the local cache and the label, then reloads from page 1. Any tag
     * keyword stays in effect.
     */
    override fun onSortConfirm(selectSort: SortEnum, cacheEntity: SortCacheEntity) {
        Logger.debug("onSortConfirm $selectSort")
        sortCache.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        sortLabelValue.o(sortName(selectSort))
        queryMap.apply {
            pageNo = 1
            sort = selectSort
        }
        requestFilteredReviewList(productId, queryMap)
    }

    /**
     * Only NEWEST maps to the newest label. Every other SortEnum value shows the recommend label.
     */
    private fun sortName(sort: SortEnum) =
        if (sort == SortEnum.NEWEST) resManager.getString(StringRes.sort_newest) else resManager.getString(
            StringRes.sort_recommend
        )


}
