/*
 * Builds the purchase-completed screen: on creation it reads a completed-purchase bundle from
 * saved state and zips three requests for the purchase result, recommended products and order
 * detail. The purchase result becomes spacer, header and info rows that replace the adapter's
 * contents, and the status LiveData is set to completed or failed inside a Single that runs when
 * subscribed. Once all three succeed, the result is reported to the trackers and recommendation
 * rows are appended after the result rows. The adapter and status are the shared state the view
 * reads through adapterForView and getStatus.
 */
package com.norlanor.norvovia.ui.purchase.complete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import orderdetail.GetOrderProductDetailUseCase

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.ui.purchase_complete.PurchaseCompletedModel
import com.norvovia.model.ui.purchase_complete.PurchaseCompletedUiModel
import com.norvovia.presentation.models.purchase.PurchaseIntentModel
import com.norvovia.usertracking.model.PurchaseCompletedTrackingModel
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivity

import ef.SchedulerProvider as RxUtil

import tracking.AirBridgeManager
import ff.ChannelTalkManager

import usecase.GetPurchaseCompletedUseCase
import usecase.GetRecommendProductListUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import oh.BankAccountRow
import rows.PriceRow
import rows.PurchaseInfoRow
import rows.SectionHeaderRow
import rows.TotalPriceRow

import pe.ProductListAdapter

import re.CategoryTabType

import com.norlanor.norvovia.R

import uh.ClosetSpacerItem
import item.CouponProductItem
import uimodel.UiModel

import mf.dp
import bs.Logger
import ye.ResourceManager

class PurchaseCompletedFragmentViewModel(
    private val resManager: ResourceManager,
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val getRecommendProductListUseCase: GetRecommendProductListUseCase,
    private val getPurchaseCompletedUseCase: GetPurchaseCompletedUseCase,
    private val getOrderProductDetailUseCase: GetOrderProductDetailUseCase
) : FragmentViewModel() {

    /**
     * One adapter instance for the screen: createCompletionSingle replaces its items, then
     * onScreenCreated appends recommendation rows to the same list.
     */
    private val adapter by lazy { ProductListAdapter<UiModel>() }
    /**
     * Holds COMPLETED or COMPLETED_FAILED from the result's isSuccess, and is also set to
     * COMPLETED_FAILED when the zipped chain errors.
     */
    private val statusLiveData by lazy { MutableLiveData<PurchaseRootActivity.PurchaseStep>() }
    private val viewTypes = listOf(R.layout.item_view_type)

    /**
     * Runs its body on subscription: sets the status, swaps in the rows, hides loading and
     * re-emits the same model so the zip receives it; any exception becomes onError and fails the
     * whole zip.
     */
    private fun createCompletionSingle(
        list: List<UiModel>,
        result: PurchaseCompletedModel): Single<PurchaseCompletedModel> {
        return Single.create<PurchaseCompletedModel> { emitter ->
            try {
                val isSuccess = result.isSuccess

                statusLiveData.value = when {
                    isSuccess -> PurchaseRootActivity.PurchaseStep.COMPLETED
                    else -> PurchaseRootActivity.PurchaseStep.COMPLETED_FAILED
                }
                adapter.apply {
                    // Clearing first means a repeated run replaces the rows instead of duplicating
                    // them.
                    clear()
                    addAll(list)
                }
                hideLoading()
                emitter.onSuccess(result)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Example: a success with 3 purchase rows and 2 buyer rows gives 3 leading items plus 3, then
     * 3 buyer-section items plus 2 plus a closing spacer, 12 in total. The same result as a
     * failure gives 6. An empty purchaseList still yields the 3 leading items.
     */
    private fun buildResultItems(result: PurchaseCompletedModel): List<UiModel> {

        Logger.debug("ResultModel $result")

        return mutableListOf<UiModel>().apply {
            add(ClosetSpacerItem(-1, 33.dp))
            add(SectionHeaderRow(resManager.getString(R.string.purchaseInfoTitle)))
            add(ClosetSpacerItem(-1, 8.dp))
            result.purchaseList.map { toRowItem(it) }.apply {
                addAll(this)
            }

            // The buyer section and its closing spacer are added only for a successful purchase.
            if (result.isSuccess) {
                add(ClosetSpacerItem(-1, 38.dp))
                add(SectionHeaderRow(resManager.getString(R.string.buyerInfoTitle)))
                add(ClosetSpacerItem(-1, 8.dp))
                result.buyerList.map { toRowItem(it) }.apply {
                    addAll(this)
                }

                add(ClosetSpacerItem(-1, 38.dp))
            }
        }
    }

    /**
     * A when used as a value with no else branch must cover every case, so a new subtype cannot
     * compile until it gets a branch here. BankAccount passes only its contents, Price and
     * TotalPrice get their own row types, and the rest share PurchaseInfoRow.
     */
    private fun toRowItem(data: PurchaseCompletedUiModel): UiModel {
        return when (data) {
            is PurchaseCompletedUiModel.OrderNum -> PurchaseInfoRow(data)
            is PurchaseCompletedUiModel.Method -> PurchaseInfoRow(data)
            is PurchaseCompletedUiModel.Status -> PurchaseInfoRow(data)
            is PurchaseCompletedUiModel.BankAccount -> BankAccountRow(data.contents)
            is PurchaseCompletedUiModel.DepositDeadline -> PurchaseInfoRow(data)
            is PurchaseCompletedUiModel.Price -> PriceRow(data)
            is PurchaseCompletedUiModel.ConsumePoint -> PurchaseInfoRow(data)
            is PurchaseCompletedUiModel.TotalPrice -> TotalPriceRow(data)

            is PurchaseCompletedUiModel.BuyName -> PurchaseInfoRow(data)
            is PurchaseCompletedUiModel.DeliveryAddress -> PurchaseInfoRow(data)
            is PurchaseCompletedUiModel.DeliveryComment -> PurchaseInfoRow(data)

            is PurchaseCompletedUiModel.None -> PurchaseInfoRow(data)
        }
    }

    /**
     * Header, spacer, then one CouponProductItem per product, all tagged with the same tab type.
     * An empty successful list still shows the header and spacer.
     */
    private fun buildRecommendItems(list: List<ProductV3Entity>): List<UiModel> {

        return mutableListOf<UiModel>().apply {
            add(SectionHeaderRow(resManager.getString(R.string.recommendTitle)))
            add(ClosetSpacerItem(-1, 13.dp))

            val tabType = CategoryTabType.PRD_RECOMMEND_PURCHASE

            list.map {
                CouponProductItem(tabType, it)
            }.apply {
                addAll(this)
            }
        }
    }

    private fun trackResult(purchase: PurchaseCompletedModel, tracking: PurchaseCompletedTrackingModel) {
        if (purchase.isSuccess) {
            trackCompletion(tracking)
        } else {
            trackCancellation(tracking)
        }
    }

    /**
     * Cancellation reports only to the two managers below; completion also sends analytics and
     * userTracker events.
     */
    private fun trackCancellation(tracking: PurchaseCompletedTrackingModel) {
        airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_ORDER_CANCEL, null, tracking)
        channelTalkManager.trackEvent(ChannelTalkEnums.PURCHASE_CALCELLATION.value, tracking.buildProductsSummary())
    }

    private fun trackCompletion(tracking: PurchaseCompletedTrackingModel) {
        // A failing analytics event is swallowed so the other trackers still run
        analyticsManager.runCatching {
            send("purchase") {
                put(tracking.buildPurchaseParams())
            }
        }
        // These calls are not wrapped, so an exception here escapes the zip combiner and ends in
        // the failed status.
        airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_ORDER_COMPLETED, null, tracking)
        channelTalkManager.trackEvent(ChannelTalkEnums.CHECKOUT_COMPLETE.value, tracking.buildProductsSummary())
        userTracker.track(tracking)
    }

    /**
     * Pairs the fetched detail with the bundle's order data; cart context keys are turned into
     * strings for the tracking model.
     */
    private fun reqOrderDetail(bundle: PurchaseIntentModel.Completed): Single<PurchaseCompletedTrackingModel> {
        return getOrderProductDetailUseCase.execute(bundle.orderNum)
            .map {
                PurchaseCompletedTrackingModel(
                    bundle.orderNum,
                    bundle.entrancePoint,
                    bundle.applyCouponMap,
                    bundle.cartProductContextMap.mapKeys { it.key.toString() },
                    it
                )
            }
            .compose(RxUtil.applySingleMergeIO())
    }

    /**
     * Loading is shown on subscription and hidden in createCompletionSingle. The map pairs rows
     * with the model so flatMap can pass both.
     */
    private fun reqPurchaseCompleted(bundle: PurchaseIntentModel.Completed): Single<PurchaseCompletedModel> {

        return getPurchaseCompletedUseCase.execute(bundle.orderNum)
            .doOnSubscribe {
                showLoading()
            }
            .map {
                buildResultItems(it) to it
            }
            .flatMap {
                createCompletionSingle(it.first, it.second)
            }
    }

    private fun reqRecommendProducts(bundle: PurchaseIntentModel.Completed): Single<List<UiModel>> {
        // Seeded with the bundle's ids; any error becomes an empty list, so a failed
        // recommendation call cannot fail the zip.
        return getRecommendProductListUseCase.execute(bundle.toLongArray(), 100)
            .map {
                buildRecommendItems(it)
            }
            .onErrorReturn {
                emptyList()
            }
            .compose(RxUtil.applySingleMergeIO())
    }

    fun adapterForView(): ProductListAdapter<UiModel> {
        return adapter
    }

    override fun onScreenCreated() {
        super.onScreenCreated()

        // Without a bundle nothing is requested and the status stays unset.
        val bundle = savedStateHandle.get<PurchaseIntentModel.Completed>("com_norlanor_norvovia_purchase_completed")
            ?: return

        Logger.debug("IntentModel $bundle")

        // The zip emits only when all three succeed; a purchase or order-detail error skips
        // tracking and appending and goes to doOnError.
        Single.zip(
            reqPurchaseCompleted(bundle),
            reqRecommendProducts(bundle),
            reqOrderDetail(bundle)
        ) { purchase, recommendProducts, orderTracking ->

            trackResult(purchase, orderTracking)

            // Recommendations are only listed for a successful purchase
            if (purchase.isSuccess) recommendProducts else emptyList()
        }
            .compose(RxUtil.applySingleIO())
            .doOnSuccess {
                // Appended after the result rows already placed by createCompletionSingle, so
                // recommendations come last.
                adapter.addAll(it)
            }
            .doOnError {
                statusLiveData.value = PurchaseRootActivity.PurchaseStep.COMPLETED_FAILED
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * A single layout id is exposed as the list of view types.
     */
    fun getViewTypes(): List<Int> {
        return viewTypes
    }

    fun getStatus(): LiveData<PurchaseRootActivity.PurchaseStep> {
        return statusLiveData
    }

}
