/*
 * Builds and updates the item list for a product's review screen, which shows reviews, order
 * member size infos, filter headers and no-result banners. start reads the page model from saved
 * state and seeds sort and query through applyReviewFilter. It then combines the filter header
 * items with the first combined fetch, turns them into rows in buildListItems and installs them
 * with applyLoadedItems. Sort, body, member size, text tag, report-result and refresh events reset
 * reviewListQuery.pageNo to 1 and refetch through requestFilteredList, which keeps the existing
 * filter rows. loadMoreReviews pages according to the requestType stored by the last full fetch,
 * and every path reads and advances the one shared reviewListQuery.
 */
package com.norlanor.norvovia.ui.product_review

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import cf.ReviewReportCache
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.query.ConfirmSizeInfosQueryMap
import com.norvovia.model.query.ReviewListQueryMap
import com.norvovia.model.ui.order_review.OrderReviewAndMemberInfoMoreModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.review.ReviewFilterModel
import com.norlanor.norvovia.models.review.ReviewMorePageModel
import com.norlanor.norvovia.models.review.ReviewMorePageModel.OrderReviewType
import com.norlanor.norvovia.models.review.ReviewTextTagFilterUiModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.ReportReviewActivity
import ef.SchedulerProvider as RxUtil
import io.reactivex.Single as s_2
import io.reactivex.SingleEmitter as t_2
import ie.GetMemberSizeRangeUseCase
import extensions.dpToPx
import ng.LoadingState
import ng.SortCacheType
import oe.ActivityResultHandler as OnActivityResult
import oe.OnViewCreated
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import rh.NoResultBannerUiModel
import rh.OrderMemberInfoHeaderUiModel
import rh.OrderReviewUiModel
import rh.ReviewMemberInfoUiModel
import rh.ReviewSimpleAnswerUiModel
import rh.ReviewTextTagUiModel
import uf.initSort
import uh.BaseUiModel
import uh.ClosetSpacerItem
import wi.OrderReviewsContract
import core.AccountManager
import ye.NorvoviaBodyAndSizes
import com.norlanor.norvovia.R
import ye.ResourceManager
import yo.a
import zd.GetOrderMemberInfosUseCase
import zd.GetOrderReviewAndMemberInfosUseCase
import zd.GetOrderReviewListUseCase

/**
 * Receives the filter and sort callbacks of OrderReviewsContract and turns each one into a page-1
 * refetch.
 */
class OrderReviewsFragmentViewModel(
    private val accountManager: AccountManager,
    private val getMemberSizeRangeUseCase: GetMemberSizeRangeUseCase,
    private val resManager: ResourceManager,
    private val norvoviaBodyAndSizes: NorvoviaBodyAndSizes,
    private val getOrderReviewAndMemberInfosUseCase: GetOrderReviewAndMemberInfosUseCase,
    private val getOrderReviewListUseCase: GetOrderReviewListUseCase,
    private val getOrderMemberInfosUseCase: GetOrderMemberInfosUseCase
) : FragmentViewModel(), OrderReviewsContract.OrderReviewsFragmentListener {

    /**
     * Gets its value only from publishSortCache, which posts the current sortCacheEntity.
     */
    val sortCacheLiveData by lazy { ActionEvent<SortCacheEntity>() }
    /**
     * Holds the default and selected sort. It is seeded by initSort in applyReviewFilter and
     * updated in onSortConfirm.
     */
    private val sortCacheEntity by lazy { SortCacheEntity() }

    private val toggleState by lazy { ObservableValue(false) }
    /**
     * Filter rows sit at the top of this list because buildListItems adds them first, and
     * applyTextTagFilter and applyLoadedItems rely on finding them there.
     */
    val reviewList by lazy { ProductListAdapter() }
    private val scrollPosition by lazy { ActionEvent<Int>() }
    /**
     * Set only when a page-1 response arrives, from meta.totalCount, so later pages do not change
     * the shown count.
     */
    private val reviewCount by lazy { ObservableValue(0) }
    /**
     * The first read of this value also creates reviewListQuery. Because that query's sort starts
     * unset, the initial label comes from sortLabelFor's fallback.
     */
    private val sortLabel by lazy { ObservableValue(sortLabelFor(reviewListQuery.sort)) }
    /**
     * Starts as true and is recomputed by updateEmptyState after each full or filtered load.
     */
    private val emptyState by lazy { ObservableValue(true) }

    /**
     * Shared mutable query read by every request path. Filter callbacks change its fields in place
     * and reset pageNo to 1 before refetching.
     */
    private val reviewListQuery by lazy { ReviewListQueryMap() }
    val pagingState by lazy { LoadingState() }

    /**
     * Set in start. buildListItems dereferences it with !! in every branch that has no reviews, so
     * those branches need start to have found a page model.
     */
    private var reviewType: OrderReviewType? = null
    /**
     * Stays 0 when the saved state holds no page model.
     */
    private var productId: Long = 0
    /**
     * Stays NONE until updatePaging copies model.type. requestReviews has no branch for NONE, so
     * loadMoreReviews does nothing in that state.
     */
    private var requestType = OrderReviewAndMemberInfoMoreModel.Type.NONE

    val observeSortLabel: LiveData<String>
        get() = sortLabel

    val observeScrollPosition: LiveData<Int>
        get() = scrollPosition

    val observeEmptyState: LiveData<Boolean>
        get() = emptyState

    /**
     * Re-formats on each count change; a count of 12 is inserted into the review_count_format
     * string.
     */
    val observeReviewCountText: LiveData<String>
        get() = reviewCount.map { resManager.getString(R.string.review_count_format).format(it) }

    /**
     * Loads the next page and picks the endpoint from requestType, which the last full or filtered
     * load set.
     */
    private fun requestReviews(productId: Long) {
        bs.a_2.a("RequestList $productId $requestType")
        when (requestType) {
            OrderReviewAndMemberInfoMoreModel.Type.REVIEW_PAGINATION -> {
                getOrderReviewListUseCase.execute(
                    productId,
                    reviewListQuery,
                    ReviewReportCache.getReportedReviewIds()
                )
                    .j {
                        pagingState.setLoading(true)
                    }
                    .r { reviews ->
                        // 신고한 리뷰는 제외한다
                        val reportIds = ReviewReportCache.getReportedReviewIds()
                        // Filters again against the report cache as read at mapping time, so a
                        // review reported while the request was running is still dropped.
                        reviews.filterNot { reportIds.contains(it.reviewId) }
                            .map {
                                OrderReviewUiModel(
                                    it,
                                    it.simpleAnswers
                                        .map { answer -> ReviewSimpleAnswerUiModel(answer) })
                            }
                    }
                    .c(RxUtil.applySingleMainThread())
                    .k { acceptList(it) }
                    .i { handleLoadError(it) }
                    .A().a(compositeDisposable)
            }
            OrderReviewAndMemberInfoMoreModel.Type.ORDER_PAGINATION -> {
                // Copies only the page and size filters into a separate query, so sort and keyword
                // do not apply to member info paging.
                val queryParams: ConfirmSizeInfosQueryMap =
                    ConfirmSizeInfosQueryMap().apply {
                        pageNo = reviewListQuery.pageNo
                        weight = reviewListQuery.weight
                        height = reviewListQuery.height
                        memberSize = reviewListQuery.memberSize
                    }
                getOrderMemberInfosUseCase.execute(productId, queryParams)
                    .j { pagingState.setLoading(true) }
                    .r { list -> list.map { ReviewMemberInfoUiModel(it) } }
                    .c(RxUtil.applySingleMainThread())
                    .k { acceptList(it) }
                    .i { handleLoadError(it) }
                    .A().a(compositeDisposable)
            }
        }
    }

    /**
     * An empty page marks the last page, but pageNo still advances; for example, an empty page 3
     * leaves pageNo at 4.
     */
    private fun acceptList(list: List<BaseUiModel>) {
        reviewList.addAll(list)
        reviewListQuery.pageNo += 1
        pagingState.setLoading(false)
        pagingState.setLastPage(list.isEmpty())
    }

    /**
     * 필터 요청
     */
    private fun requestFilteredList(productId: Long, queryMap: ReviewListQueryMap) {
        // Passes an empty filter list to buildListItems, so no new filter rows are built.
        // applyLoadedItems with true then keeps the filter rows already shown.
        createFetchSingle(productId, queryMap, ReviewReportCache.getReportedReviewIds())
            .j {
                showLoading()
                pagingState.setLoading(true)
            }
            .r { model -> buildListItems(listOf(), model) }
            .c(RxUtil.applySingleMainThread())
            .k {
                applyLoadedItems(
                    it.first,
                    it.second,
                    true
                )
            }
            .i { handleLoadError(it) }
            .A()
            .a(compositeDisposable)
    }

    /**
     * Wraps emitFilterItems in a Single whose emitter receives the filter rows built for data.
     */
    private fun createEmitter(data: OrderReviewType): s_2<List<BaseUiModel>> {
        return s_2.d<List<BaseUiModel>> { emitter ->
            emitFilterItems(data, this, emitter)
        }.c(RxUtil.applySingleMergeIO())
    }

    /**
     * model is this view model. The size filter comes first and the text tag filter second, and
     * isLast is set on whichever ends up last.
     */
    private fun emitFilterItems(
        data: OrderReviewType,
        model: OrderReviewsFragmentViewModel,
        emitter: t_2<List<BaseUiModel>>
    ) {
        try {
            val filterUiList = mutableListOf<BaseUiModel>()
            // A size filter row is built only for a non-empty memberSizeKey. Its size range comes
            // from getMemberSizeRangeUseCase.
            if (data.memberSizeKey.isNullOrEmpty().not()) {
                val filterUiModel = ReviewFilterModel(
                    model.resManager, data, model.norvoviaBodyAndSizes,
                    model.getMemberSizeRangeUseCase.execute(data.memberSizeKey, true)
                )
                if (data.textTagList.isEmpty()) {
                    // With no text tags the size filter is the final filter row.
                    filterUiModel.isLast = true
                }
                filterUiList.add(filterUiModel)
            }
            if (data.textTagList.isNotEmpty()) {
                val tagFilterModel = ReviewTextTagFilterUiModel(model.productId, data)
                tagFilterModel.isLast = true
                filterUiList.add(tagFilterModel)
            }
            emitter.onSuccess(filterUiList)
        } catch (e: Exception) {
            // A failure while building filters emits an empty list instead of an error, so the
            // first load still shows reviews without filter rows.
            emitter.onSuccess(listOf())
        }
    }

    /**
     * 다음 페이지 요청
     */
    fun loadMoreReviews() {
        // Uses the stored productId and the current reviewListQuery page.
        requestReviews(productId)
    }

    private fun trackNoResult(data: OrderReviewType, isFilterOrderConfirmValid: Boolean) {
        // runCatching swallows any exception from the tracker, so tracking cannot break list
        // building.
        runCatching {
            // Of the three cases, only the one with a not-valid order filter and existing member
            // infos adds the purchase-info parameter. A valid order filter with no infos sends the
            // separate no-purchase-info event. Any other mix sends the plain no-review event.
            if (data.isNotFilterOrderConfirmValid && isFilterOrderConfirmValid) {
                tracker.send(FAenums.NO_REVIEW_RESULT) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                    put(FAenums.PARAM_INFO, FAenums.POINT_VALUE_PURCHASE_INFO)
                }
            } else if (!data.isNotFilterOrderConfirmValid && !isFilterOrderConfirmValid) {
                tracker.send(FAenums.NO_PURCHASE_INFO_RESULT) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                }
            } else {
                tracker.send(FAenums.NO_REVIEW_RESULT) {
                    put(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ITEM_DETAIL)
                }
            }
        }
    }

    // 조건에 맞는 결과 없음 배너를 만든다. 해당하지 않으면 null
    private fun buildNoResultItem(
        data: OrderReviewType,
        isFilterOrderConfirmValid: Boolean
    ): BaseUiModel? {
        val isNotFilterOrderConfirmValid = data.isNotFilterOrderConfirmValid
        val isNotFilterReviewValid = data.isNotFilterReviewValid
        // The banner is 170dp tall without text tags and 122dp with them, which leaves room for
        // the tag filter row.
        val bannerHeight = dpToPx(if (data.textTagList.isEmpty()) 170 else 122)

        // Both filters not valid: show review_no_result with the extra 93dp value.
        return if (isNotFilterOrderConfirmValid && isNotFilterReviewValid) {
            NoResultBannerUiModel(
                resManager.getString(R.string.review_no_result),
                bannerHeight,
                dpToPx(93)
            )
        } else if (!isNotFilterOrderConfirmValid && isNotFilterReviewValid) {
            // A valid order filter with a not-valid review filter gets the purchase-info banner
            // only when there are no member infos; otherwise there is no banner.
            if (!isFilterOrderConfirmValid) {
                NoResultBannerUiModel(
                    resManager.getString(R.string.review_no_purchase_info),
                    bannerHeight
                )
            } else null
        } else if (isNotFilterOrderConfirmValid && !isFilterOrderConfirmValid) {
            // A not-valid order filter with no member infos falls back to review_no_result. Every
            // other combination returns null.
            NoResultBannerUiModel(
                resManager.getString(R.string.review_no_result),
                bannerHeight,
                dpToPx(93)
            )
        } else null
    }

    /**
     * The first matching branch wins. Six reviews give reviews only. Three reviews plus two infos
     * give reviews, a divider, a 30dp spacer, a header and the infos. No reviews with infos give
     * an optional banner, then the header and infos. Neither gives only the optional banner.
     */
    private fun buildListItems(
        filterUiList: List<BaseUiModel> = emptyList(),
        model: OrderReviewAndMemberInfoMoreModel
    ): Pair<OrderReviewAndMemberInfoMoreModel, List<BaseUiModel>> {
        val items = mutableListOf<BaseUiModel>()
        if (filterUiList.isNotEmpty()) {
            items.addAll(filterUiList)
        }
        when {
            // Five or more reviews: member infos are left out even when the model has them.
            model.reviewList.size > 4 -> {
                val ignoreReviewIds = emptySet<Any?>()
                items.addAll(
                    model.reviewList.filterNot { ignoreReviewIds.contains(it.reviewId) }
                        .map {
                            OrderReviewUiModel(
                                it,
                                it.simpleAnswers
                                    .map { answer -> ReviewSimpleAnswerUiModel(answer) })
                        }
                )
            }
            model.reviewList.isNotEmpty() -> {
                val ignoreReviewIds = emptySet<Any?>()
                items.addAll(
                    model.reviewList.filterNot { ignoreReviewIds.contains(it.reviewId) }
                        .map {
                            OrderReviewUiModel(
                                it,
                                it.simpleAnswers
                                    .map { answer -> ReviewSimpleAnswerUiModel(answer) })
                        }
                )
                // With one to four reviews, the member info section is added below them only if
                // infos exist.
                if (model.orderMemberInfoList.isNotEmpty()) {
                    items.add(
                        ClosetSpacerItem(
                            resManager.getColor(R.color.divider),
                            dpToPx(1)
                        )
                    )
                    items.add(ClosetSpacerItem(0, dpToPx(30)))

                    items.add(OrderMemberInfoHeaderUiModel())
                    items.addAll(model.orderMemberInfoList.map { ReviewMemberInfoUiModel(it) })
                }
            }
            model.orderMemberInfoList.size > 3 -> {
                // Passes true because member infos exist here; the banner and its tracking event
                // are added only when buildNoResultItem returns one.
                buildNoResultItem(reviewType!!, true)?.also {
                    trackNoResult(reviewType!!, true)
                    items.add(it)
                    items.add(
                        ClosetSpacerItem(
                            resManager.getColor(R.color.divider),
                            dpToPx(1)
                        )
                    )
                    items.add(ClosetSpacerItem(0, dpToPx(30)))
                }
                items.add(OrderMemberInfoHeaderUiModel())
                items.addAll(model.orderMemberInfoList.map { ReviewMemberInfoUiModel(it) })
            }
            // Same rows as the branch above for one to three member infos.
            model.orderMemberInfoList.isNotEmpty() -> {
                buildNoResultItem(reviewType!!, true)?.also {
                    trackNoResult(reviewType!!, true)
                    items.add(it)
                    items.add(
                        ClosetSpacerItem(
                            resManager.getColor(R.color.divider),
                            dpToPx(1)
                        )
                    )
                    items.add(ClosetSpacerItem(0, dpToPx(30)))
                }
                items.add(OrderMemberInfoHeaderUiModel())
                items.addAll(model.orderMemberInfoList.map { ReviewMemberInfoUiModel(it) })
            }
            else -> {
                // Passes false because there are neither reviews nor member infos.
                buildNoResultItem(reviewType!!, false)?.also {
                    trackNoResult(reviewType!!, false)
                    items.add(it)
                }
            }
        }
        // Returns the model with the rows so applyLoadedItems can read meta and type for paging.
        return model to items

    }

    private fun updatePaging(model: OrderReviewAndMemberInfoMoreModel, itemCount: Int) {
        // This must run before pageNo is advanced. On page 1 it sets the total count and scrolls
        // to the top; on later pages an empty result marks the last page.
        if (reviewListQuery.pageNo == 1) {
            reviewCount.setValue(model.meta.totalCount)
            scrollPosition.setValue(0)
        } else {
            pagingState.setLastPage(itemCount == 0)
        }
        reviewListQuery.pageNo += 1
        // NONE marks the last page, and storing model.type in requestType stops further paging
        // requests.
        if (model.type == OrderReviewAndMemberInfoMoreModel.Type.NONE) {
            pagingState.setLastPage(true)
        } else {
            pagingState.setLoading(false)
        }
        requestType = model.type
    }

    private fun updateEmptyState(model: OrderReviewAndMemberInfoMoreModel) {
        // Both body values set means not empty. Otherwise, for example, no height, zero reviews
        // and three infos gives false, while zero infos gives true.
        if (reviewListQuery.height != null && reviewListQuery.weight != null) {
            emptyState.setValue(false)
        } else {
            emptyState.setValue(model.orderMemberInfoList.isEmpty() || model.reviewList.isNotEmpty())
        }
    }

    // keepFilters 가 true 이면 필터 item 은 남기고 나머지만 교체한다
    private fun applyLoadedItems(
        model: OrderReviewAndMemberInfoMoreModel,
        list: List<BaseUiModel>,
        keepFilters: Boolean = true
    ) {
        // Row replacement runs before updatePaging because updatePaging reads pageNo before
        // advancing it.
        hideLoading()
        if (keepFilters) {
            // Keeps only the two filter row types and drops reviews, banners, spacers and member
            // infos.
            reviewList.removeWhere { it !is ReviewFilterModel && it !is ReviewTextTagFilterUiModel }
        } else {
            reviewList.clear()
        }
        reviewList.addAll(list)
        updatePaging(model, list.size)
        updateEmptyState(model)
    }

    private fun handleLoadError(e: Throwable) {
        bs.a_2.a("ERROR $e")
        // Marks the last page so that after a failure no more pages are requested until a filter
        // or refresh resets pageNo.
        pagingState.setLoading(false)
        pagingState.setLastPage(true)
        hideLoading()
    }

    /**
     * Review 넘어오는 결과 처리 진행
     * 주문 정보만 있을경우 -> 주문리스트만 출력
     * 리뷰가 5개이상 있을경우 -> 리뷰목록만 출력
     * 주문리스트,리뷰목록 같이 있는 경우는 4개 이하 리뷰만 있는 경우이다.
     */
    @OnViewCreated
    fun start() {
        // The page model is read from saved state under this key. Without it, productId falls to 0
        // and nothing loads.
        val pageModel = getSavedStateHandle().get<ReviewMorePageModel>(
            "com_norlanor_norvovia_review_more_page_data"
        )
        productId = pageModel?.productId ?: 0L
        // Returns before loading when the page model or its orderReviewType is missing.
        val orderReviewType = pageModel?.orderReviewType ?: return
        reviewType = orderReviewType
        bs.a_2.a("OrderReview Intent Data $orderReviewType")

        // Must run before the fetch is created so the query already holds page 1, the default sort
        // and the size filters.
        applyReviewFilter(reviewType!!)
        // The combining lambda receives the built filter rows and the fetched model and turns both
        // into list rows.
        s_2.M(
            createEmitter(reviewType!!),
            createFetchSingle(
                productId,
                reviewListQuery,
                ReviewReportCache.getReportedReviewIds()
            )
        ) { filterUiList: List<BaseUiModel>, model: OrderReviewAndMemberInfoMoreModel ->
            buildListItems(filterUiList, model)
        }
            .j {
                showLoading()
                pagingState.setLoading(true)
            }
            .c(RxUtil.applySingleMainThread())
            .k { applyLoadedItems(it.first, it.second, false) }
            .i { handleLoadError(it) }
            .A()
            .a(compositeDisposable)
    }

    /**
     * 전달받은 필터 정보로 정렬과 쿼리를 초기화한다.
     */
    private fun applyReviewFilter(data: OrderReviewType) {
        // Resets the sort to recommended for the review filter cache type.
        sortCacheEntity.initSort(
            resManager.getString(R.string.sort_recommended),
            SortEnum.RECOMMENDING,
            SortCacheType.REVIEW_FILTER
        )
        sortLabel.setValue(sortLabelFor(sortCacheEntity.defSort))
        reviewListQuery.apply {
            pageNo = 1
            sort = sortCacheEntity.defSort
            // Destructures selectMemberValue into height and weight, and also saves them as the
            // member's body size.
            data.selectMemberValue?.let { (selectHeight, selectWeight) ->
                height = selectHeight
                weight = selectWeight
                norvoviaBodyAndSizes.saveBodySize(selectHeight, selectWeight)
            }

            val key = data.memberSizeKey
            val value = data.memberSizeValue
            if (key != null && value != null) {
                // Only the first space-separated token of the size value is queried; for "M 95"
                // the query holds "M".
                memberSize = value.extractFirstToken()
                norvoviaBodyAndSizes.saveMemberSize(key, value)
            }

            // Sets keyword only when it is non-empty; otherwise the keyword stays unchanged.
            if (!data.keyword.isNullOrEmpty()) {
                keyword = data.keyword
            }
        }
    }

    /**
     * 정렬 라벨
     */
    private fun sortLabelFor(sort: SortEnum?): String {
        // Only NEWEST has its own label. null and every other sort show the recommended label.
        return when (sort) {
            SortEnum.NEWEST -> resManager.getString(R.string.sort_newest)
            else -> resManager.getString(R.string.sort_recommended)
        }
    }

    /**
     * 정렬 적용
     */
    override fun onSortConfirm(
        selectSort: SortEnum,
        cacheEntity: SortCacheEntity
    ) {
        bs.a_2.a("onSortConfirm $selectSort")
        // Stores the text and selection of the dialog's entity, while the query and label use
        // selectSort.
        sortCacheEntity.setSelectSort(cacheEntity.selectSortTxt, cacheEntity.selectSort)
        sortLabel.setValue(sortLabelFor(selectSort))
        reviewListQuery.pageNo = 1
        reviewListQuery.sort = selectSort

        requestFilteredList(productId, reviewListQuery)
    }

    fun publishSortCache() {
        sortCacheLiveData.setValue(sortCacheEntity)
    }

    /**
     *  사이즈필터를 적용한다.
     */
    override fun applyBodyFilter(selectMember: Boolean, height: Int, weight: Int) {
        bs.a_2.a("onBodyFilterConfirm $height $weight")
        reviewListQuery.pageNo = 1
        // Clearing the body filter nulls both values, which lets updateEmptyState return true
        // again.
        reviewListQuery.height = if (selectMember) height else null
        reviewListQuery.weight = if (selectMember) weight else null
        if (selectMember) {
            norvoviaBodyAndSizes.saveBodySize(height, weight)
        }
        requestFilteredList(productId, reviewListQuery)
    }

    /**
     * Splits on single spaces, so a leading space makes the first token empty.
     */
    private fun String.extractFirstToken() = split(" ").takeIf { it.isNotEmpty() }?.get(0)

    /**
     * 회원 사이즈 필터를 적용한다.
     */
    override fun applyMemberSizeFilter(selectMember: Boolean, key: String, value: String) {
        bs.a_2.a("onMemberSizeConfirm $selectMember $value")
        reviewListQuery.pageNo = 1
        // Deselecting clears memberSize; the raw key and value are saved only when selecting.
        reviewListQuery.memberSize = if (selectMember) value.extractFirstToken() else null
        if (selectMember) {
            norvoviaBodyAndSizes.saveMemberSize(key, value)
        }
        requestFilteredList(productId, reviewListQuery)
    }

    /**
     * 텍스트 태그를 통한 키워드 리뷰 검색
     * 현재 필터 item을 교체하고 api를 호출한다.
     */
    override fun applyTextTagFilter(model: ReviewTextTagUiModel) {
        bs.a_2.a("onTextTagFilterClick $model")
        // Finds the first tag filter row. If there is none, nothing changes and nothing is
        // requested.
        val currentList = reviewList.getItems()
        var filterModelPair: Pair<Int, ReviewTextTagFilterUiModel>? = null
        for (index in currentList.indices) {
            val item = currentList[index]
            if (item is ReviewTextTagFilterUiModel) {
                filterModelPair = index to item
                break
            }
        }

        filterModelPair?.let { (oldIndex, value) ->
            var keyword: String? = null
            // Toggles the tag: tapping an unselected tag searches by its text, and tapping the
            // selected one clears the keyword.
            if (model.isSelected.not()) {
                keyword = model.text
            }

            // Rebuilds the filter row from the old one with the same tag texts and isLast, then
            // replaces it at its old index.
            val newList =
                value.textTags
                    .map { it.text }
                    .let { ReviewTextTagFilterUiModel(value, it, keyword) }
                    .apply { isLast = value.isLast }
            reviewList.replace(oldIndex, newList)

            reviewListQuery.pageNo = 1
            reviewListQuery.keyword = keyword
            requestFilteredList(productId, reviewListQuery)
        }
    }

    /**
     * Request code 4105 matches the one set on the report screen intent in openReportScreen.
     */
    @OnActivityResult(
        requestCode = 4105,
        resCode = Activity.RESULT_OK
    )
    /**
     * Refetches page 1. createFetchSingle passes the report cache as it is at call time, so the
     * use case receives the newly reported id.
     */
    fun onSuccessReviewReport(bundle: Bundle?) {
        reviewListQuery.pageNo = 1
        requestFilteredList(productId, reviewListQuery)
    }

    /**
     * Keeps every filter, sort and keyword, and resets only the page.
     */
    fun refresh() {
        // 기본값으로 초기화
        reviewListQuery.pageNo = 1
        requestFilteredList(productId, reviewListQuery)
    }

    /**
     * A logged-out user is sent to login with request code 4096 and no report screen opens.
     */
    override fun openReportScreen(model: OrderReviewUiModel) {
        if (accountManager.isLoggedIn()) {
            ActivityIntents.Builder(ReportReviewActivity::class)
                .setRequestCode(4105)
                .apply {
                    val reviewId: Number = model.orderReview.reviewId
                    try {
                        // An Int id is stored as an int extra; any other Number is converted and
                        // stored as a long under the same key.
                        if (reviewId is Int) {
                            getExtras().putInt("com_norlanor_norvovia_intent_report_review_id", reviewId)
                        } else {
                            getExtras().putLong("com_norlanor_norvovia_intent_report_review_id", reviewId.toLong())
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        getExtras().putBoolean("com_norlanor_norvovia_intent_is_external_review", false)
                    } catch (e: Exception) {
                    }
                }
                .also { postEventWrapper(it) }
        } else {
            ActivityIntents.Builder(LoginV2Activity::class)
                .setRequestCode(4096)
                .also { postEventWrapper(it) }
        }
    }

    /**
     * Every full fetch goes through this helper, and the report ids are passed by the caller at
     * call time.
     */
    private fun createFetchSingle(
        productId: Long,
        queryMap: ReviewListQueryMap,
        reportIds: Set<*>
    ): s_2<OrderReviewAndMemberInfoMoreModel> {
        return getOrderReviewAndMemberInfosUseCase.execute(
            productId,
            queryMap,
            reportIds
        )
            .c(RxUtil.applySingleMergeIO())
    }
}
