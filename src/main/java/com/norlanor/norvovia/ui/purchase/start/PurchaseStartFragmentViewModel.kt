/*
 * Drives a checkout screen: it reads the purchase start data from the saved state, builds a list
 * of product, shipping, coupon, point, summary and agreement rows, and keeps those rows in step
 * with server responses. Control runs from onScreenCreated through a remote config flag and a
 * start request, then through coupon calculation and point validation, and ends with order
 * creation and payment gateway callbacks that complete the order. Rows are mutable objects held in
 * one adapter; most changes mutate them in place and pass only the touched rows to submitUiItems,
 * which feeds a DiffCalculator exposed as LiveData. Besides the progress state, two boolean fields
 * gate the order button: isCouponReady, set by onPointsLoaded, and isOrderReady, which blocks a
 * second order until a failure path resets it.
 */
package com.norlanor.norvovia.ui.purchase.start

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import ae.PostPointValidUseCase
import repository.RemoteConfigRepository
import bs.Logger
import com.google.common.collect.ImmutableMap
import com.norvovia.model.body.PointValidBody
import com.norvovia.model.entity.PointValidEntity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.AccountModel
import com.norvovia.model.ui.purchase.PurchaseOrderModel
import com.norvovia.model.ui.purchase.PurchaseProductWithOptionModel
import com.norvovia.model.ui.purchase.PurchaseStartModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponCalculateModel
import com.norvovia.model.ui.purchase_coupon.PurchaseCouponConfirmModel
import com.norvovia.presentation.models.purchase.PurchaseIntentModel
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.models.shipping.ShippingModel
import com.norlanor.norvovia.ui.purchase.coupon.CouponBottomSheet
import com.norlanor.norvovia.ui.purchase.shipping.EmptyShippingBottomSheet
import com.norlanor.norvovia.ui.purchase.shipping.ShippingListBottomSheet
import io.reactivex.schedulers.Schedulers
import ef.SchedulerProvider
import tracking.AirBridgeManager
import ff.ChannelTalkManager
import diff.DiffCalculator
import ge.GetPurchaseStartUseCase
import ge.PostPurchaseOrderUseCase
import he.CouponCalculateUseCase
import io.reactivex.Single
import com.norlanor.norvovia.utils.ViewUtils
import tracking.AmplitudeEventMapper
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import qh.AgreementItem
import qh.CouponCountItem
import qh.CustomClearanceCodeItem
import qh.DividerItem
import qh.OrderCompleteItem
import qh.PaymentSummaryItem
import qh.PointItem
import qh.ProductItem
import qh.ProductSpacerItem
import qh.SectionTitleItem
import qh.ShippingItem
import qh.ShippingMemoItem
import qh.StoreNameItem
import uf.LiveDataRefresher
import uf.ShowStartErrorHelper
import uh.ClosetSpacerItem
import uimodel.UiModel
import core.AccountManager
import com.norlanor.norvovia.R
import ye.PaymentCallback
import formatter.PriceFormatter
import ye.ResourceManager
import io.reactivex.rxkotlin.addTo
import java.io.IOException

/**
 * Serves as the callback target for payment results, the coupon sheet and both shipping sheets, so
 * those listeners write straight into the same row objects the list shows.
 */
class PurchaseStartFragmentViewModel(
    private val resManager: ResourceManager,
    private val accountManager: AccountManager,
    private val getPurchaseStartUseCase: GetPurchaseStartUseCase,
    private val postPointValidUseCase: PostPointValidUseCase,
    private val postPurchaseOrderUseCase: PostPurchaseOrderUseCase,
    private val getCouponCalculateUseCase: CouponCalculateUseCase,
    private val channelTalkManager: ChannelTalkManager,
    private val airBridgeManager: AirBridgeManager,
    private val remoteConfigRepository: RemoteConfigRepository
) : FragmentViewModel(), PaymentCallback, CouponBottomSheet.Listener,EmptyShippingBottomSheet.Listener,ShippingListBottomSheet.ShippingListener {

    /**
     * Receives the payload from ShowStartErrorHelper.parse when order creation or point validation
     * fails.
     */
    private val errorState by lazy { ActionEvent<Any>() }
    private val orderResultState by lazy { ActionEvent<PurchaseIntentModel.Completed>() }
    /**
     * Read by showLoading3, updateProgress and the order button guard; it is true while a request
     * started here is running.
     */
    private val progressState by lazy { MutableLiveData<Boolean>() }
    private val scrollPositionState by lazy { ActionEvent<Int>() }
    /**
     * The single adapter whose items are the source of truth for the rows; most methods find the
     * rows they need by scanning it by type.
     */
    private val uiListState by lazy { ProductListAdapter<UiModel>() }
    /**
     * Holds one DiffCalculator that is reused; submitUiItems recalculates it and then refreshes
     * this value so observers are notified.
     */
    private val diffState by lazy { ObservableValue(DiffCalculator()) }
    private val startErrorState by lazy { ActionEvent<Any>() }
    /**
     * Starts at 0 and backs totalPriceText; it is set from the start intent and later copied from
     * PaymentSummaryItem.totalPrice after point changes.
     */
    private val totalPriceState by lazy { ObservableValue(0) }
    private val createdOrderState by lazy { ActionEvent<OrderCompleteItem>() }
    /**
     * Written only through updateTotalPrice, and only once isCouponReady is set.
     */
    private val paymentAmountState by lazy { MutableLiveData<Int>() }
    /**
     * Set only by onPointsLoaded; until then updateTotalPrice writes nothing and
     * onOrderButtonClicked refuses with notReadyMessage.
     */
    private var isCouponReady: Boolean = false
    /**
     * Cleared when an order is sent and set back on a cancel, on a failure without an order
     * number, on a create-order error or in onErrorMessage, so repeated taps cannot start a second
     * order while one is in flight.
     */
    private var isOrderReady: Boolean = true
    private val couponUsageState by lazy { ActionEvent<List<PurchaseProductWithOptionModel>>() }
    private val shippingListState by lazy { ActionEvent<Pair<Any?, List<ShippingModel>>>() }
    /**
     * Stored by onScreenCreated for trackCheckoutBegin and for the tracking data in the
     * create-order request; it stays null if the saved state had no start data.
     */
    private var startIntent: PurchaseIntentModel.Start? = null

    val progress: LiveData<Boolean>
        get() = progressState

    val error: LiveData<Any>
        get() = errorState

    val scrollPosition: LiveData<Int>
        get() = scrollPositionState

    val orderResult: LiveData<PurchaseIntentModel.Completed>
        get() = orderResultState

    val diff: LiveData<DiffCalculator>
        get() = diffState

    val startError: LiveData<Any>
        get() = startErrorState

    /**
     * The getter calls Transformations.map on each access, so each read returns a new LiveData;
     * the text is the formatted number followed by the priceUnit string.
     */
    val totalPriceText: LiveData<String>
        get() = Transformations.map(totalPriceState) {
            "${PriceFormatter.format(PriceFormatter.toNumber(it))} ${resManager.getString(R.string.priceUnit)}"
        }

    val couponUsage : LiveData<List<PurchaseProductWithOptionModel>>
        get() = couponUsageState

    val shippingList: LiveData<Pair<Any?, List<ShippingModel>>>
        get() = shippingListState

    val createdOrder: LiveData<OrderCompleteItem>
        get() = createdOrderState

    val paymentAmount: LiveData<Int>
        get() = paymentAmountState

    val uiList: ProductListAdapter<UiModel>
        get() = uiListState

    // Loads the purchase start data passed to the screen and builds the list from it
    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()

        // Without start data under this key there is nothing to build, so no rows are created and
        // no request is sent.
        val start = savedStateHandle.get<PurchaseIntentModel.Start>("com_norlanor_norvovia_purchase_start") ?: return
        startIntent = start

        // Progress is switched on at subscribe and stays on through requestStart, whose doFinally
        // switches it off; this chain itself does not call updateProgress on success.
        createStartRequestSingle(start)
            .doOnSubscribe { showLoading3() }
            .compose(SchedulerProvider.applyRequestSchedulers())
            .doOnSuccess { pair ->
                totalPriceState.value = start.totalPrice
                // The rows must exist before requestStart, because handleStartSuccess binds the
                // response into the rows it finds in the adapter.
                buildProductItems(start, pair.second, pair.first.isShippingInfoTop)
                requestStart(pair.first)
            }
            .doOnError { emitUnitSignal() }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    override fun onErrorMessage(errMsg: String) {
        postMessage(errMsg)
        // Re-enables ordering so the user can retry after the message.
        isOrderReady = true
    }

    override fun onShippingSelected(shippingModel: ShippingModel) {
        // Uses the first ShippingItem, replaces its address list with just the selected address,
        // and resubmits only that row.
        uiList.items.find { it is ShippingItem }?.let {
            val item = it as ShippingItem
            item.updateShipping(shippingModel,listOf(shippingModel))

            this.submitUiItems(listOf(item))
        }
    }

    override fun onModelsChanged(models: List<ShippingModel>) = onShippingListChanged(models)

    override fun onShippingListChanged(list: List<ShippingModel>) {
        val item = uiList.items.find { it is ShippingItem } as ShippingItem? ?: return
        // The existing list object is cleared and refilled in place; an empty list also clears the
        // selection so no removed address stays selected.
        item.shippingList.clear()
        item.shippingList.addAll(list)
        if (list.isEmpty()) {
            item.updateSelection(null)
        }
        submitUiItems(listOf(item))
    }

    override fun onModelSelected(
        model: ShippingModel,
        models: List<ShippingModel>
    ) {
        var shipingItem: ShippingItem? = null
        var shippingMemoItem: ShippingMemoItem? = null
        // The loop keeps the last ShippingItem and ShippingMemoItem found; both must exist because
        // the memo row receives the same address, otherwise the selection is dropped.
        for (item in uiList.items) {
            when (item) {
                is ShippingItem -> shipingItem = item
                is ShippingMemoItem -> shippingMemoItem = item
            }
        }

        if (shipingItem != null && shippingMemoItem != null) {
            shipingItem.updateShipping(model, models)
            shippingMemoItem.updateShipping(model)

            submitUiItems(listOf(shipingItem, shippingMemoItem))
        }
    }

    override fun onException(ex: Exception) {
        Logger.log(ex)
    }

    override fun onCouponConfirmed(coupon: PurchaseCouponConfirmModel) {
        // Collects only rows that changed: a ProductItem whose applyConfirmedCoupon returns false
        // and rows of other types are skipped, leaving affected products plus the coupon count,
        // point and summary rows.
        val uiItems = ArrayList<UiModel>()
        uiList.items.forEach {
            when (it) {
                is ProductItem -> {
                    if (!it.applyConfirmedCoupon(coupon)) {
                        // 변경이 없다면 기존 아이템을 유지
                        return@forEach
                    }
                }
                is CouponCountItem -> {
                    it.updateAppliedCount(coupon.appliedCouponCount)
                }
                is PointItem -> {
                    // A new coupon changes the payable price, so used points are reset to 0 here
                    // and revalidated by requestPointValidation below.
                    it.updateUsedPoint(0)
                }
                is PaymentSummaryItem -> {
                    it.updateCouponPrice(coupon.totalPrice)
                    it.updateUsedPoint(0)
                }
                else -> {
                    return@forEach
                }
            }
            uiItems.add(it)
        }

        submitUiItems(uiItems)
        requestPointValidation()
    }

    override fun onPointsLoaded() {
        // The only place the coupon-ready flag is set; it then pushes the current total into
        // paymentAmount, e.g. a totalPriceState of 35000 yields a paymentAmount of 35000.
        isCouponReady = true

        updateTotalPrice((totalPriceState.value as Number).toInt())
    }

    private fun updateTotalPrice(point: Int) {
        // The argument goes to paymentAmount unchanged, but only after isCouponReady is set;
        // earlier calls, such as the one in handleStartSuccess, write nothing.
        if (isCouponReady) {
            paymentAmountState.value = point
        }
    }

    fun onCouponUsageChanged(item: CouponCountItem){
        // Emits the current product model of each ProductItem, in list order.
        couponUsageState.value = uiList.items.filterIsInstance<ProductItem>().map { it.product }
    }

    override fun onPayGateSuccess(res: PurchaseOrderModel.PayGateSuccessRes) {
        requestOrderComplete(res)
    }

    override fun onPayGateFailed(res: PurchaseOrderModel.PayGateFailRes) {
        // A user cancel only re-enables ordering; any other failure that still carries an order
        // number is passed to requestOrderComplete the same way as a success.
        when (res.code) {
            "PAY_PROCESS_CANCELED" -> {
                postMessage(resManager.getString(R.string.payCanceledMessage))
                isOrderReady = true
                return
            }
            else -> {
                // The order number is compared after lowercasing, so "UNKNOWN" counts as no order
                // and shows payFailedMessage.
                if (res.orderNum.isNotEmpty() && res.orderNum.lowercase() != "unknown") {
                    requestOrderComplete(res)
                } else {
                    postMessage(resManager.getString(R.string.payFailedMessage))
                    isOrderReady = true
                }
            }
        }
    }

    fun onPointOptionChanged(item: ShippingItem) {
        // Emits the ShippingItem's current selection together with its full address list as one
        // pair.
        shippingListState.value = Pair(item.selection, item.shippingList)
    }

    fun onOrderButtonClicked() {
        // Guards run in order: a request in progress, an order already in flight, coupon data not
        // yet loaded, and finally required rows being invalid.
        if (progress.value == true) return
        if (!isOrderReady) return

        if (!isCouponReady) {
            postMessage(resManager.getString(R.string.notReadyMessage))
            return
        }
        if (!markItemsChecked()) return

        // Cleared before the request so taps between here and the response are rejected by the
        // isOrderReady guard.
        isOrderReady = false
        requestCreateOrder()
    }

   // Flags every invalid required item, scrolls to the first one and returns whether all were valid
   private fun markItemsChecked(): Boolean {
       // index starts at itemCount and coerceAtMost keeps the smallest invalid position seen; with
       // invalid rows at 4 and 9 the scroll target becomes 4.
       var index = uiList.itemCount
       val temp = ArrayList<UiModel>()
       val items = uiList.items
       var isAllValid = true
       for (i in 0 until items.size) {
           when (val item = items[i]) {
               is AgreementItem -> {
                   if (!item.isValid) {
                       item.setErrorVisible(true)
                   } else {
                       // A valid row skips the bookkeeping at the end of the loop, so only invalid
                       // rows are flagged, collected and counted.
                       continue
                   }
               }
               is ShippingItem -> {
                   if (!item.isValid) {
                       item.setErrorVisible(true)
                   } else {
                       continue
                   }
               }
               is CustomClearanceCodeItem -> {
                   if (!item.isValid) {
                       item.setErrorVisible(true)
                   } else {
                       continue
                   }
               }
               else -> {
                   continue
               }
           }
           index = index.coerceAtMost(i)
           temp += items[i]
           isAllValid = false
       }
       // When every checked row is valid nothing is scrolled or resubmitted.
       if (!isAllValid) {
           scrollPositionState.value = index
           submitUiItems(temp)
       }
       return isAllValid
   }

    private fun requestCreateOrder() {
        showLoading3()
        // The request body is built on Schedulers.io() and then passed to createOrder; on success
        // the response is wrapped in an OrderCompleteItem for createdOrder and the order start is
        // tracked.
        buildCreateOrderSingle(uiList.items)
            .flatMap { postPurchaseOrderUseCase.createOrder(it) }
            .compose(SchedulerProvider.applyRequestSchedulers())
            .doOnSuccess { res ->
                createdOrderState.value = OrderCompleteItem(res)
                trackOrderStart()
            }
            .doOnError {
                errorState.value = ShowStartErrorHelper.parse(it)
                // Ordering is re-enabled only on failure; on success isOrderReady stays false
                // until a payment cancel, a payment failure without an order number or
                // onErrorMessage resets it.
                isOrderReady = true
            }
            .doFinally {
                updateProgress()
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    /**
     * Compares the summary's used points with the given value and skips validation when they
     * match, so an unchanged value sends no request.
     */
    fun onAppliedCouponChanged(position: Int) {
        val summaryItem = uiList.items.find { it is PaymentSummaryItem } as PaymentSummaryItem? ?: return
        if (summaryItem.usedPoint == position) return

        requestPointValidation()
    }

    private fun submitUiItems(items : List<UiModel>) {
        (diffState.value as DiffCalculator).calculate(uiList.items, items)
        LiveDataRefresher.refresh(diffState)
    }

    private fun updatePointsDisplay() {
        val summaryItem = uiList.items.find { it is PaymentSummaryItem } as PaymentSummaryItem? ?: return
        // Copies the summary total into totalPriceState, which drives totalPriceText; without a
        // PaymentSummaryItem nothing changes.
        totalPriceState.value = summaryItem.totalPrice
    }

    private fun showLoading3() {
        try {
            // Switches progress on only when it is off or unset, using setValue on the main thread
            // and postValue elsewhere; if anything throws, postValue is the fallback.
            if (progress.value == false || progress.value == null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    progressState.value = true
                } else {
                    progressState.postValue(true)
                }
            }
        } catch (e: Exception) {
            progressState.postValue(true)
        }
    }

    private fun requestOrderComplete(res: PurchaseOrderModel.PayGateRes) {
        // Reached from a payment success or a failure that carries an order number; when the
        // server call succeeds, completeOrder emits the result.
        postPurchaseOrderUseCase.completeOrder(res)
            .doOnSubscribe { showLoading3() }
            .compose(SchedulerProvider.applyRequestSchedulers())
            .doOnSuccess {
                completeOrder(res)
            }
            .doFinally {
                updateProgress()
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun completeOrder(res: PurchaseOrderModel.PayGateRes) {
        // Maps each ProductItem's option id to its selected coupon id; products without a coupon
        // are left out, and a repeated option id keeps the last coupon seen.
        val selectedCoupons = HashMap<Int, Int>()
        for (item in uiList.items) {
            if (item is ProductItem) {
                val selectedCoupon = item.product.option.selectedCoupon
                if (selectedCoupon != null) {
                    selectedCoupons[item.product.option.id] = selectedCoupon.id
                }
            }
        }
        orderResultState.value = PurchaseIntentModel.Completed(res.orderNum, selectedCoupons)
    }

    private fun buildCreateOrderSingle(items: List<UiModel>): Single<PurchaseOrderModel.CreateOrderReq> {
        // Scans the rows once, keeping the last value of each kind; only the address is required,
        // while memo and clearance code may stay null.
        return Single.create<PurchaseOrderModel.CreateOrderReq> { e ->
            try {
                val temp = ArrayList<PurchaseProductWithOptionModel>()
                var point = 0
                var totalPrice = 0
                var shippingData: ShippingModel? = null
                var clearanceCode: String? = null
                var shippingMemo: String? = null

                for (item in items) {
                    when (item) {
                        is ProductItem -> {
                            temp.add(item.product)
                        }
                        is PaymentSummaryItem -> {
                            totalPrice = item.totalPrice
                            point = item.usedPoint
                        }
                        is ShippingItem -> {
                            shippingData = item.shipping
                        }
                        is ShippingMemoItem -> {
                            shippingMemo = item.memo
                        }
                        is CustomClearanceCodeItem -> {
                            clearanceCode = item.code
                        }
                    }
                }

                // Without a selected address the Single fails with an IllegalStateException
                // instead of building a request.
                if (shippingData == null) {
                    e.onError(IllegalStateException("배송지 정보가 없습니다."))
                    return@create
                }

                val shippingReq = shippingData.toShippingBody(shippingMemo, clearanceCode)

                // The second argument is the fixed string "tosswidget"; member data is added only
                // when accountManager returns a member, and tracking data only when the start
                // intent was stored.
                e.onSuccess(
                    PurchaseOrderModel.CreateOrderReq(
                        temp,
                        "tosswidget",
                        point,
                        shippingReq,
                        totalPrice,
                        accountManager.getMember()?.let { AccountModel.Member(it) },
                        startIntent?.let { buildTrackingData(it) }
                    )
                )
            } catch (ex: Exception) {
                e.onError(ex)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    private fun createPointValidSingle(list: List<UiModel>): Single<PointValidBody> {
        // Builds the body in one pass: one item body per ProductItem, the used points from the
        // PointItem and the product price from the PaymentSummaryItem, each left at 0 when that
        // row is absent; no scheduler is set on this Single.
        return Single.create<PointValidBody> { e ->
            try {
                val products = ArrayList<PointValidBody.PointValidItemBody>()
                var usePoint = 0
                var productPrice = 0

                for (item in list) {
                    when (item) {
                        is ProductItem -> {
                            val body = PointValidBody.PointValidItemBody(item.product)
                            products.add(body)
                        }
                        is PointItem -> {
                            usePoint = item.usedPoint
                        }
                        is PaymentSummaryItem -> {
                            productPrice = item.productPrice
                        }
                        else -> continue
                    }
                }
                e.onSuccess(
                    PointValidBody(
                        products,productPrice,usePoint
                    )
                )
            } catch (ex: Exception) {
                e.onError(ex)
            }
        }
    }

    private fun clearPointsUsage() {
        // Used after a failed validation: it sets used points to 0 on the point and summary rows,
        // resubmits those rows and refreshes the displayed total.
        val temp = ArrayList<UiModel>()
        for (item in uiList.items) {
            when(item) {
                is PointItem -> {
                    item.updateUsedPoint(0)
                }
                is PaymentSummaryItem -> {
                    item.updateUsedPoint(0)
                }
                else -> continue
            }
            temp += item
        }

        submitUiItems(temp)
        updatePointsDisplay()
    }


    private fun requestPointValidation() {
        // Coupon and point changes end here; the server's answer is written back by
        // applyPointValidation, while a failure shows the parsed error and drops used points to 0.
        createPointValidSingle(uiList.items)
            .doOnSubscribe { showLoading3() }
            .flatMap {
                postPointValidUseCase.execute(it)
            }
            .compose(SchedulerProvider.applyRequestSchedulers())
            .doOnSuccess { entity ->
                applyPointValidation(entity)
            }
            .doOnError {
                errorState.value = ShowStartErrorHelper.parse(it)
                clearPointsUsage()
            }.doFinally {
                updateProgress()
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun applyPointValidation(entity: PointValidEntity) {
        val temp = arrayListOf<UiModel>()
        for (item in uiList.items) {
            when (item) {
                is PointItem -> {
                    // The server's consumePoint replaces the requested amount in both rows, and
                    // maxAvailablePoint becomes the point row's maximum.
                    item.updateUsedPoint(entity.consumePoint)
                    item.updateMaxPoint(entity.maxAvailablePoint)
                }
                is PaymentSummaryItem -> {
                    item.updateExpectedPoint(entity.expectedPoint)
                    item.updateUsedPoint(entity.consumePoint)
                }
                else -> continue
            }
            temp += item
        }
        submitUiItems(temp)
        // Afterwards totalPriceState is copied from the summary row's totalPrice.
        updatePointsDisplay()
    }

    private fun trackOrderStart() {
        // Sends the purchase start event, then an AirBridge order start event with the product of
        // each ProductItem in the list.
        eventTracker.send(FAenums.PURCHASE_START) { }

        airBridgeManager.trackEvent(AirBridgeEnums.CATEGORY_ORDER_START, null,
            uiList.items.filterIsInstance<ProductItem>().map { it.product })
    }

    private fun createStartRequestSingle(
        b: PurchaseIntentModel.Start
    ): Single<Pair<PurchaseStartModel.Req, List<PurchaseProductWithOptionModel>>> {
        // The remote config flag becomes isShippingInfoTop; if reading it fails, the start request
        // still goes out with the shipping rows placed below the products.
        return remoteConfigRepository.isPurchaseStatusEnabled()
            .map{
                buildStartRequest(b,it)
            }
            .onErrorReturn {
                buildStartRequest(b, false)
            }
    }
    private fun updateProgress() {
        try {
            // Mirror of showLoading3: it switches progress off only when it is on or unset.
            if (progress.value == true || progress.value == null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    progressState.value = false
                } else {
                    progressState.postValue(false)
                }
            }
        }catch (e: Exception){
            progressState.postValue(false)
        }
    }

    private fun buildProductItems(
        b: PurchaseIntentModel.Start,
        products: List<PurchaseProductWithOptionModel>,
        it: Boolean
    ) {
        // Layout: an optional shipping block at top, the title, products grouped by store, a 10dp
        // spacer, the coupon, point and summary rows, the shipping block when it is not at top,
        // then a closing DividerItem that handleStartSuccess uses as an insertion point.
        val temp = arrayListOf<UiModel>()
        if (it) temp += buildFooterItems(true)
        temp += SectionTitleItem(resManager.getString(R.string.orderProductsTitle))

        var currentStoreName = ""
        // Store headers rely on one store's products being adjacent, which buildStartRequest
        // provides by grouping on store id; stores A, A, B give header A, product,
        // ProductSpacerItem, product, 10dp spacer, header B, product.
        for (p in products) {

            if (currentStoreName.isEmpty()) {
                currentStoreName = p.product.store.name
                temp += StoreNameItem(currentStoreName)
            } else if (currentStoreName != p.product.store.name) {
                currentStoreName = p.product.store.name
                temp += ClosetSpacerItem(
                    resManager.getColor(R.color.storeSeparatorColor),
                    ViewUtils.dpToPx(10))
                temp += StoreNameItem(currentStoreName)
            } else if (currentStoreName == p.product.store.name) {
                temp += ProductSpacerItem()
            }

            temp += ProductItem(p)
        }

        // 간격 끊기용
        temp += ClosetSpacerItem(
            resManager.getColor(R.color.storeSeparatorColor),
            ViewUtils.dpToPx(10))

        temp += CouponCountItem()
        temp += PointItem()
        temp += PaymentSummaryItem(b)

        if (!it) temp += buildFooterItems(false)
        temp += DividerItem()

        uiList.setItems(temp)
    }

    private fun buildTrackingData(intent: PurchaseIntentModel.Start): PurchaseOrderModel.CreateOrderTrackingData {

        val source = intent.orderContext

        // Copies each product context's optionId, context, coordiId and recommendInfo in order; an
        // empty productContexts list gives an empty products list.
        val products = intent.productContexts.map {
            PurchaseOrderModel.ProductContext(
                it.optionId,
                it.context,
                it.coordiId,
                it.recommendInfo
            )
        }

        return PurchaseOrderModel.CreateOrderTrackingData(
            source,
            products
        )
    }
    private fun buildFooterItems(isShippingInfoTop: Boolean): List<UiModel> {
        // The 32dp section spacer goes on the side facing the products: after the shipping rows
        // when they sit at the top, before them when they sit at the bottom.
        val temp = arrayListOf<UiModel>()

        if (!isShippingInfoTop) {
            temp += ClosetSpacerItem(
                resManager.getColor(R.color.sectionSeparatorColor),
                ViewUtils.dpToPx(32))
        }

        temp += ShippingItem()
        temp += ShippingMemoItem()

        if (isShippingInfoTop) {
            temp += ClosetSpacerItem(
                resManager.getColor(R.color.sectionSeparatorColor),
                ViewUtils.dpToPx(32))
        }
        return temp
    }

    private fun applyCouponCalculation(res: PurchaseCouponCalculateModel.Res) {
        // Only changed rows are resubmitted; the coupon count is set to 1, used points are
        // cleared, and the summary total is read after the coupon price is applied, passed to
        // updateTotalPrice, and then revalidated with points.
        val temp = arrayListOf<UiModel>()
        var totalPrice = 0
        for (item in uiList.items) {
            when (item) {
                is ProductItem -> {
                    if (item.applyCalculatedCoupon(res)) {
                        // DO nothing
                    } else {
                        // 변경이 없다면 기존 아이템을 유지
                        continue
                    }
                }
                is CouponCountItem -> {
                    item.updateAppliedCount(1)
                }
                is PointItem -> {
                    item.updateUsedPoint(0)
                }
                is PaymentSummaryItem -> {
                    item.updateCouponPrice(res.totalDiscountedCouponPrice)
                    item.updateUsedPoint(0)
                    totalPrice = item.totalPrice
                }
                else -> continue
            }
            temp += item
        }

        submitUiItems(temp)
        updateTotalPrice(totalPrice)
        requestPointValidation()
    }

    private fun handleAutoApplyCoupon(res: PurchaseStartModel.Res.Success) {
        // An autoCouponId of -1 means the start response carries no auto coupon.
        if (res.autoCouponId == -1) return
        // Only products whose option id is in autoCouponOptionIds are sent; with option ids 11, 12
        // and 13 and autoCouponOptionIds [12], only the product for option 12 is included.
        val products = uiList.items.filterIsInstance<ProductItem>().map { it.product }

        val couponReq = PurchaseCouponCalculateModel.Req.AutoCoupon(
            res.autoCouponId,
            products.filter { res.autoCouponOptionIds.contains(it.option.id) }
        )
        // Errors are ignored here, and the progress state is not touched.
        getCouponCalculateUseCase.execute(couponReq)
            .compose(SchedulerProvider.applySingleSchedulers())
            .doOnSuccess {
                applyCouponCalculation(it)
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun handleStartSuccess(res: PurchaseStartModel.Res.Success) {
        if(res.isClearanceCode) {
            // The clearance code row is inserted before the first DividerItem, which
            // buildProductItems places last; if no divider is found, or it sits at position 0, no
            // row is added, and a null code becomes an empty string.
            val index: Int = uiList.items.indexOfFirst { it is DividerItem }
            val clearanceCodeItem = CustomClearanceCodeItem(res.customClearanceCode ?: "")
            if(index > 0) {
                uiList.addItem(index,clearanceCodeItem)
            }
        }

        // The agreement row is appended after the divider, at the end of the list.
        uiList.add(AgreementItem(res))


        // Possible coupons are keyed by option id for binding; two entries with one option id
        // leave only the later one.
        val map = res.possibleCouponList.associateBy { it.optionId }
        val temp = ArrayList<UiModel>()

        for (item in uiList.items) {
            when (item) {
                is ProductItem -> {
                    // Product rows are bound here, but the continue keeps them out of the list
                    // passed to submitUiItems.
                    item.bindPossibleCoupons(map)
                    continue
                }
                is CouponCountItem -> {
                    item.bind(res)
                }
                is PointItem -> {
                    item.bind(res)
                }
                is ShippingItem -> {
                    item.bind(res)
                }
                is ShippingMemoItem ->{
                    item.bind(res)
                }
                is CustomClearanceCodeItem -> {
                    item.bind(res)
                }
                is PaymentSummaryItem -> {
                    item.bind(res)
                }
                else -> continue
            }
            temp += item
        }

        submitUiItems(temp)

        // With an auto coupon the payment amount comes from the coupon calculation; otherwise the
        // tossPayments amount goes to updateTotalPrice, which writes it only if isCouponReady is
        // already set.
        if (res.autoCouponId != -1) {
            handleAutoApplyCoupon(res)
        } else {
            updateTotalPrice(res.tossPayments.amount)
        }
    }

    // 구매 하기를 시작한다면 체크아웃 시작으로 간주
    private fun trackCheckoutBegin() {
        // Only a DETAIL start reports product details, taken from the first product; totalQuantity
        // sums selectedCount over its options, so counts 2 and 1 give 3, while begin_checkout is
        // sent for every start type.
        val start = startIntent ?: return
        Single.create<Unit> { emitter ->
            try {
                if (start.type == PurchaseIntentModel.Start.StartType.DETAIL) {
                    val product = start.list[0]
                    val totalQuantity = product.options.sumOf { it.selectedCount }
                    val params = HashMap<String, Any?>()
                    params["totalPrice"] = start.totalPrice
                    params["totalQuantity"] = totalQuantity
                    params["products"] = ImmutableMap.of(
                        "productId", product.id,
                        "name", product.name,
                        "price", product.price
                    )
                    channelTalkManager.trackEvent(ChannelTalkEnums.CHECKOUT_BEGIN.value, params)
                    tracker.send(FAenums.MOVE_PURCHASE_SCREEN) {
                        AmplitudeEventMapper.addProduct(this, product)
                    }
                }
                eventTracker.send("begin_checkout") { }
                emitter.onSuccess(Unit)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
        .compose(SchedulerProvider.applySingleSchedulers())
        .subscribe()
        .addTo(compositeDisposable)
    }

    private fun showStartError(res: PurchaseStartModel.Res.Error) {
        // Only the error type is exposed to startError observers.
        startErrorState.value = res.type
    }

    private fun requestStart(req: PurchaseStartModel.Req) {
        // A success binds the response into the rows and records checkout begin, an error response
        // goes to startError, and doFinally ends the progress started in onScreenCreated.
        getPurchaseStartUseCase.execute(req)
            .compose(SchedulerProvider.applySingleSchedulers())
            .doOnSuccess { result ->
                when (result) {
                    is PurchaseStartModel.Res.Success -> {
                        handleStartSuccess(result)
                        trackCheckoutBegin()
                    }
                    is PurchaseStartModel.Res.Error -> {
                        showStartError(result)
                    }
                }
            }
            .doFinally {
                updateProgress()
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun buildStartRequest(
        b: PurchaseIntentModel.Start,
        isShippingInfoTop: Boolean
    ): Pair<PurchaseStartModel.Req, List<PurchaseProductWithOptionModel>> {
        // Flattens the intent into one entry per selected option, grouped by store id in
        // first-seen order; a product with three options yields three request options and three
        // product models at matching positions.
        val options = arrayListOf<PurchaseStartModel.Req.Option>()
        val products = arrayListOf<PurchaseProductWithOptionModel>()
        b.list
            .groupBy { it.store.id }
            .forEach {
                it.value.forEach { model ->
                    model.options.forEach { option ->
                        options += option.toRequestOption(model)
                        products += PurchaseProductWithOptionModel(model.toPurchaseProductModel(), option.toPurchaseOptionModel())
                    }
                }
            }
        // The product list goes to buildProductItems and the request to requestStart, both in the
        // same order.
        val req = PurchaseStartModel.Req(options, isShippingInfoTop)
        return Pair(req, products)
    }
}
