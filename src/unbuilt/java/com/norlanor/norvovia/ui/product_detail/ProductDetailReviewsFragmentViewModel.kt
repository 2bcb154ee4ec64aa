/*
 * Builds the list for a product's review screen and keeps it current after a review is reported.
 * When the screen is created, the product id comes from the saved state and four loads run in
 * parallel: like ids, the summary, order reviews and external (Crema) reviews. Single.zip waits
 * for all four, then stacks the summary, order review and Crema sections into one list with spacer
 * rows between them. The list goes into the shared adapter, and the loading flag drives a spinner.
 * On each resume, the two check methods replace the first review tab of each kind with a copy that
 * leaves out reported reviews, using the same adapter.
 */
package com.norlanor.norvovia.ui.product_detail

import android.graphics.Color
import androidx.lifecycle.LiveData
import be.GetProductReviewLikeIdsUseCase
import cf.ReviewSelections
import com.norvovia.model.query.ReviewListQueryMap
import com.norvovia.model.ui.crema_review.CremaReviewFilter
import com.norvovia.model.ui.order_review.OrderReviewFilter
import com.norvovia.model.ui.product_detail.ProductDetailOrderReviewTabModel
import com.norvovia.model.ui.product_detail_review_summary.ReviewSummaryModel
import com.norvovia.presentation.models.product_detail.ProductDetailIntentModel
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.review.ReviewTextTagFilterUiModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.activities.ReportReviewActivity
import ee.GetReviewSummaryUseCase
import ef.SchedulerProvider
import de.GetReviewAndOrderConfirmListUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import mf.dp
import nh.ReviewFilterHeaderModel
import nh.ReviewFilterModel
import nh.EmptyReviewModel
import nh.ReviewTabContentsModel
import nh.ReviewMoreModel
import nh.OrderConfirmTabContentsModel
import nh.ReviewSummaryUiModel
import oe.OnCreatedToResumed as OnResumed
import pd.GetCremaFilterAndListUseCase
import pe.ObservableValue
import pe.ProductListAdapter
import rh.CremaReviewItem2
import rh.CremaReviewModel
import uh.ClosetSpacerItem
import uh.UiModel
import core.AccountManager
import com.norlanor.norvovia.R.color as ColorResIds
import ye.NorvoviaBodyAndSizes
import ye.ResourceManager

class ProductDetailReviewsFragmentViewModel(
    private val accountManager: AccountManager,
    private val resManager: ResourceManager,
    private val getSummaryUseCase: GetReviewSummaryUseCase,
    private val getCremaFilterAndListUseCase: GetCremaFilterAndListUseCase,
    private val getProductReviewLikeIdsUseCase: GetProductReviewLikeIdsUseCase,
    private val norvoviaBodyAndSizes: NorvoviaBodyAndSizes,
    private val getReviewAndOrderConfirmListUseCase: GetReviewAndOrderConfirmListUseCase
) : FragmentViewModel() {

    /**
     * Starts false, turns true just before the zipped load, and turns false on success or on
     * error; loadingLiveData exposes this same object.
     */
    private val loadingState by lazy { ObservableValue(false) }
    /**
     * The single adapter behind reviewList. It gets the whole list from onReviewListLoaded and
     * single-item replacements from the resume checks, which read its items to find positions.
     */
    private val reviewListState by lazy { ProductListAdapter() }

    val reviewList: ProductListAdapter
        get() = reviewListState

    val loadingLiveData: LiveData<Boolean>
        get() = loadingState

    /**
     * Returns nothing when totalCount is 0, even if cremaList has rows. With 4 rows the "more" row
     * is added; with 3 it is not.
     */
    private fun buildCremaReviewItems(
        currentUiListSize: Int,
        cremaFilter: CremaReviewFilter,
        cremaList: List<UiModel>
    ): List<UiModel> {
        if (cremaFilter.totalCount == 0) {
            return emptyList()
        }

        return mutableListOf<UiModel>().apply {
            // Divider spacers (transparent, divider colour, transparent, each 10dp) appear only
            // when an earlier section already added items.
            if (currentUiListSize > 0) {
                add(ClosetSpacerItem(Color.TRANSPARENT, 10.dp))
                add(ClosetSpacerItem(resManager.getColor(ColorResIds.sectionDivider), 10.dp))
                add(ClosetSpacerItem(Color.TRANSPARENT, 10.dp))
            }
            add(ReviewFilterHeaderModel(resManager, cremaFilter))
            if (cremaFilter.tagList.isNotEmpty()) {
                add(ReviewTextTagFilterUiModel(cremaFilter))
            }
            add(ReviewTabContentsModel(cremaList))
            if (cremaList.size > 3) {
                add(ReviewMoreModel(resManager, cremaFilter))
            }
        }
    }

    /**
     * The section is skipped only when both reviews and order confirmations are empty; either list
     * alone is enough to show it.
     */
    private fun buildOrderReviewItems(
        currentUiListSize: Int,
        orderReview: ProductDetailOrderReviewTabModel
    ): List<UiModel> {
        if (orderReview.reviewList.isEmpty() && orderReview.orderConfirmInfoList.isEmpty()) {
            return emptyList()
        }
        return mutableListOf<UiModel>().apply {
            // Unlike the Crema section, the last transparent spacer is added even when this
            // section is first in the list.
            if (currentUiListSize > 0) {
                add(ClosetSpacerItem(Color.TRANSPARENT, 10.dp))
                add(ClosetSpacerItem(resManager.getColor(ColorResIds.sectionDivider), 10.dp))
            }
            add(ClosetSpacerItem(Color.TRANSPARENT, 10.dp))
            add(ReviewFilterHeaderModel(resManager, orderReview.filter))

            // The filter row and its tag row appear only when the tab model asks for them; tags
            // without filterVisible are not shown.
            if (orderReview.filterVisible) {
                add(ReviewFilterModel(orderReview.filter))
                if (orderReview.filter.tagList.isNotEmpty()) {
                    add(ReviewTextTagFilterUiModel(orderReview.filter))
                }
            }

            if (orderReview.reviewList.isNotEmpty()) {
                add(ReviewTabContentsModel(orderReview))
            }

            if (orderReview.orderConfirmInfoList.isNotEmpty()) {
                add(OrderConfirmTabContentsModel(orderReview))
            }

            // Either threshold adds the row. For example, 3 reviews and 5 confirmations add it,
            // but 3 reviews and 4 confirmations do not.
            if ((orderReview.reviewList.size >= 4) || (orderReview.orderConfirmInfoList.size >= 5)) {
                add(ReviewMoreModel(resManager, orderReview))
            }
        }
    }

    private fun buildSummaryItems(
        cremaFilter: OrderReviewFilter,
        summary: ReviewSummaryModel
    ): List<UiModel> {
        // A summary with totalCount 0 contributes no rows, so later sections see a size of 0 and
        // leave out their divider.
        if (summary.totalCount == 0) {
            return emptyList()
        }

        return mutableListOf<UiModel>().apply {
            add(ReviewSummaryUiModel(cremaFilter, summary))
        }
    }

    /**
     * The error is dropped here; the list keeps whatever it showed before, and only the spinner is
     * cleared.
     */
    private fun onLoadError(e: Throwable) {
        loadingState.update(false)
    }

    private fun onReviewListLoaded(list: List<UiModel>) {
        loadingState.update(false)
        reviewListState.submitItems(list)
    }

    /**
     * Logged-in users get the report screen with the review id and the external flag in its
     * extras. Others get the login screen with request code 4096 instead, and the report is not
     * opened.
     */
    private fun openReportReview(reviewId: Long, isExternal: Boolean) {
        if (accountManager.isLoggedIn()) {
            val intentBuilder = ActivityIntents.ActivityIntentBuilder(ReportReviewActivity::class)
            // extras that cannot be written are skipped
            try {
                intentBuilder.extras.putLong("com_norlanor_norvovia_intent_report_review_id", reviewId)
            } catch (e: Exception) {
            }
            try {
                intentBuilder.extras.putBoolean("com_norlanor_norvovia_intent_is_external_review", isExternal)
            } catch (e: Exception) {
            }
            postEventWrapper(intentBuilder)
        } else {
            //로그인
            postEventWrapper(
                ActivityIntents.ActivityIntentBuilder(LoginV2Activity::class)
                    .requestCode(4096)
            )
        }
    }

    /**
     * Asks for a page of 10. The zip below reads the result as a pair of filter and list.
     */
    private fun loadCremaReviews(
        productId: Long
    ) = getCremaFilterAndListUseCase(
        productId = productId,
        query = ReviewListQueryMap().apply {
            pageSize = 10
        }
    )
        .compose(SchedulerProvider.Schedulers.applySingleMergeIO())

    /**
     * Sends the login state and the order review ids already reported, so the use case can take
     * them into account.
     */
    private fun loadOrderReviews(
        productId: Long
    ) = getReviewAndOrderConfirmListUseCase(
        productId,
        isLogin = accountManager.isLoggedIn(),
        selectedIds = ReviewSelections.reportedOrderReviewIds()
    )
        .compose(SchedulerProvider.Schedulers.applySingleMergeIO())

    /**
     * Its result is ignored by the zip, but the zip still waits for it, and a failure here fails
     * the whole load.
     */
    private fun loadProductReviewLikeIds(
        productId: Long
    ) = getProductReviewLikeIdsUseCase(productId)
        .compose(SchedulerProvider.Schedulers.applySingleMergeIO())

    private fun loadReviewSummary(
        productId: Long
    ) = getSummaryUseCase(productId)
        .compose(SchedulerProvider.Schedulers.applySingleMergeIO())

    /**
     * Writes height, weight and member sizes from the order review filter into the shared
     * norvoviaBodyAndSizes. The zip calls this even when the list ends up as the empty
     * placeholder.
     */
    private fun applyBodySizes(filter: OrderReviewFilter) {
        norvoviaBodyAndSizes.updateBodyInfo(
            filter.height,
            filter.weight
        )
        norvoviaBodyAndSizes.updateMemberSizes(
            filter.memberSizes
        )
    }

    // Returns a copy without the reported reviews, or null when none of the shown reviews was reported
    private fun removeSelectedReviews(tab: ReviewTabContentsModel): ReviewTabContentsModel? {
        // Only the shown items are checked. If none of them is reported, there is nothing to
        // redraw and the caller completes without replacing anything.
        if (tab.displayItems.none {
                when (it) {
                    is CremaReviewItem2 -> ReviewSelections.isReportedOrderReview(it.review.reviewId)
                    is CremaReviewModel -> ReviewSelections.isReportedCremaReview(it.review.reviewId)
                    else -> false
                }
            }
        ) {
            return null
        }

        // The replacement is built from allItems, not only the shown ones. With 5 items, 3 shown
        // and 1 of those reported, the copy keeps the other 4.
        val list = tab.allItems
            .filter {
                when (it) {
                    is CremaReviewItem2 -> !ReviewSelections.isReportedOrderReview(it.review.reviewId)
                    is CremaReviewModel -> !ReviewSelections.isReportedCremaReview(it.review.reviewId)
                    else -> false
                }
            }
        return ReviewTabContentsModel(tab, list)
    }

    fun openExternalReview(reviewModel: CremaReviewModel) {
        openReportReview(
            reviewId = reviewModel.review.reviewId,
            isExternal = true
        )
    }

    fun openCremaReview(reviewModel: CremaReviewItem2) {
        openReportReview(
            reviewId = reviewModel.review.reviewId,
            isExternal = false
        )
    }

    override fun onScreenCreated() {
        super.onScreenCreated()

        // Without the product model in saved state, nothing loads and the spinner stays off.
        val model =
            savedStateHandle.get<ProductDetailIntentModel?>("com_norlanor_norvovia_product_detail_data")
                ?: return

        val productId = model.productId
        loadingState.update(true)
        // Any one of the four sources failing sends the error to onLoadError, and no partial list
        // is shown.
        Single.zip<List<Long>, ReviewSummaryModel, ProductDetailOrderReviewTabModel, Pair<CremaReviewFilter, List<UiModel>>, List<UiModel>>(
            loadProductReviewLikeIds(productId),
            loadReviewSummary(productId),
            loadOrderReviews(productId),
            loadCremaReviews(productId),
            Function4 { _, summary, orderReview, (cremaFilter, cremaList) ->
                mutableListOf<UiModel>().run {
                    // The placeholder takes the place of every section, so the summary is not
                    // shown even if it has a count.
                    if (orderReview.isAllEmpty() && cremaList.isEmpty()) {
                        add(EmptyReviewModel())
                    } else {
                        // The summary takes these settings from the order filter before its row is
                        // built, so it must be changed before buildSummaryItems.
                        summary.setBodyReviewVisible(orderReview.filter.isBodyReviewVisible)
                        summary.memberSizeKey = orderReview.filter.memberSizeKey

                        addAll(buildSummaryItems(orderReview.filter, summary))
                        // size is the list length at this point, so the order section gets
                        // dividers only if the summary row was added.
                        addAll(buildOrderReviewItems(size, orderReview))
                        // size now also counts the order rows. With no summary and no order
                        // reviews it is 0, and the Crema section starts without a divider.
                        addAll(buildCremaReviewItems(size, cremaFilter, cremaList))
                    }
                    applyBodySizes(orderReview.filter)
                    this
                }
            })
            .compose(SchedulerProvider.Schedulers.applySingleSchedulers())
            .doOnSuccess { onReviewListLoaded(it) }
            .doOnError { onLoadError(it) }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    /**
     * Runs on each resume but does nothing until at least one Crema review has been reported.
     */
    @OnResumed
    fun checkCremaReviewReport() {
        if (ReviewSelections.reportedCremaReviewIds().isEmpty()) return
        Maybe.create<Pair<Int, ReviewTabContentsModel>> {
            try {
                // Finds the first non-order review tab. If there is none, or none of its shown
                // items is reported, the Maybe completes empty and the list is unchanged.
                val pair = reviewList.items
                    .withIndex()
                    .firstOrNull { (_, item) ->
                        item is ReviewTabContentsModel && !item.isOrderReview
                    }

                val result = pair?.let {
                    it.index to it.value as ReviewTabContentsModel
                }?.let {
                    val new = removeSelectedReviews(it.second)
                    if (new != null) {
                        it.first to new
                    } else {
                        null
                    }
                }

                if (result == null) {
                    it.onComplete()
                } else {
                    it.onSuccess(result)
                }
            } catch (e: Exception) {
                it.onError(e)
            }
        }
            .compose(SchedulerProvider.Schedulers.applyMaybeSchedulers())
            .doOnSuccess { reviewListState.replaceItem(it.first, it.second) }
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Does the same as checkCremaReviewReport, but only for the order review tab and the reported
     * order review ids.
     */
    @OnResumed
    fun checkOrderReviewReport() {
        if (ReviewSelections.reportedOrderReviewIds().isEmpty()) return
        Maybe.create<Pair<Int, ReviewTabContentsModel>> {
            try {
                // Only the first tab marked as an order review is checked. Any later tabs of the
                // same kind stay as they are.
                val pair = reviewList.items
                    .withIndex()
                    .firstOrNull { (_, item) ->
                        item is ReviewTabContentsModel && item.isOrderReview
                    }

                val result = pair?.let {
                    it.index to it.value as ReviewTabContentsModel
                }?.let {
                    val new = removeSelectedReviews(it.second)
                    if (new != null) {
                        it.first to new
                    } else {
                        null
                    }
                }

                if (result == null) {
                    it.onComplete()
                } else {
                    it.onSuccess(result)
                }
            } catch (e: Exception) {
                it.onError(e)
            }
        }
            .compose(SchedulerProvider.Schedulers.applyMaybeSchedulers())
            .doOnSuccess { reviewListState.replaceItem(it.first, it.second) }
            .subscribe()
            .addTo(compositeDisposable)
    }
}
