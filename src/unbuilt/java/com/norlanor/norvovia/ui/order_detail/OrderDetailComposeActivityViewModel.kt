/*
 * Drives an order detail screen: it loads one order by the number passed in the screen arguments,
 * shows the result as Compose state, and turns button taps into screen changes, service calls or
 * events for the screen. Results travel on three channels: uiState holds the order load (loading,
 * loaded or error), viewState holds one-off dialogs, errors and dismissal, and eventFlow carries
 * taps the screen handles itself. onStartScreen must run first, because it sets orderNum, starts
 * the first load and subscribes to OrderEventBus so that every posted order event reloads the
 * detail. Review screens open with request code 4104, and their OK result comes back in
 * onWriteReviewComplete. Every Rx subscription is added to compositeDisposable.
 */
package com.norlanor.norvovia.ui.order_detail

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.entity.order.OrderDetailProductsV3Entity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.OrderStatusEnum
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.WriteReviewType
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.compose.ComposeActivityViewModel
import com.norlanor.norvovia.models.closet.SelectClosetModel
import com.norlanor.norvovia.models.order_confirm.OrderConfirmIntentModel
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.activities.ClaimActivity
import com.norlanor.norvovia.ui.activities.DefaultWebActivity
import com.norlanor.norvovia.ui.activities.WriteOrderQuestionActivity
import com.norlanor.norvovia.ui.closet_detail.ClosetDetailActivity
import com.norlanor.norvovia.ui.review_dialog.ReviewDialog
import com.norlanor.norvovia.ui.write_review.WriteReviewV2Activity
import oe.ActivityResultHandler
import bus.OrderEventBus
import contract.OrderDetailButtonEvent
import contract.OrderDetailViewState
import dialog.OrderDialog
import bs.Logger
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import tracking.AirBridgeManager
import analytics.AmplitudeManager
import tracking.UserContextV2Manager
import usecase.GetOrderClaimPrepareUseCase
import usecase.GetOrderDetailUseCase
import usecase.UpdateOrderStatusUseCase
import util.toErrorMessage
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.Serializable
import java.util.Locale

class OrderDetailComposeActivityViewModel(
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val getOrderClaimPrepareUseCase: GetOrderClaimPrepareUseCase,
    private val updateOrderStatusUseCase: UpdateOrderStatusUseCase,
    private val airBridgeManager: AirBridgeManager,
    private val userContextV2Manager: UserContextV2Manager,
    private val resManager: ResourceManager
) : ComposeActivityViewModel(), ReviewDialog.Listener, OrderDialog.Listener {

    /**
     * Starts as PeriodType, which reqDetail and reqChangeOrderStatus also set while a request is
     * running; Loaded holds the fetched detail and Error marks a failed request.
     */
    private val uiState = mutableStateOf<OrderHistoryContract>(OrderHistoryContract.PeriodType)
    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects eventFlow
     * is dropped, not kept for a later collector.
     */
    private val mutableEventFlow = MutableSharedFlow<OrderDetailButtonEvent>()
    val eventFlow: SharedFlow<OrderDetailButtonEvent> = mutableEventFlow.asSharedFlow()
    /**
     * Starts Idle and is later set to ReviewAfterDialog, ShipDone, ClaimDone, Error or Dismiss by
     * the handlers below; clearViewState sets it to Dismiss.
     */
    private val mutableViewState = MutableStateFlow<OrderDetailViewState>(OrderDetailViewState.Idle)
    val viewState: StateFlow<OrderDetailViewState> = mutableViewState.asStateFlow()
    /**
     * Stays empty until onStartScreen reads it, and also when the argument is missing; reqDetail
     * does nothing while it is empty.
     */
    private var orderNum: String = ""
    /**
     * Stays null when the argument is absent and is passed unchanged to the detail use case
     * together with orderNum.
     */
    private var firstOrderProductNum: String? = null

    /**
     * Reads the Compose state, so a composable that calls this is recomposed whenever setUiState
     * replaces the value.
     */
    fun getUiState() = uiState.value

    private fun setUiState(uiState: OrderHistoryContract) {
        this.uiState.value = uiState
    }

    /**
     * Reloads the detail; runs on start, after a review result and on every order bus event.
     */
    fun refresh() {
        reqDetail()
    }

    /**
     * Uses request code 4104, so the review screen's OK result is delivered to
     * onWriteReviewComplete.
     */
    override fun onWriteReviewIntent(model: WriteReviewIntentModel) {
        navigate(ActivityIntents.ActivityIntentBuilder(WriteReviewV2Activity::class).requestCode(4104).apply {
            putExtra("com_norlanor_norvovia_write_review_data", model)
        })
    }

    @ActivityResultHandler(
        requestCode = 4104,
        resCode = Activity.RESULT_OK
    )
    /**
     * Runs only for request code 4104 with RESULT_OK, as the annotation states; a null bundle
     * skips the dialog check, but the reload and bus post still happen.
     */
    fun onWriteReviewComplete(
        bundle: Bundle?
    ) {
        bundle?.let {
            // Hands the whole bundle to ReviewAfterDialog only when it carries this key; otherwise
            // viewState keeps its previous value.
            if (it.containsKey("com_norlanor_norvovia_review_after_dialog_data")) mutableViewState.value =
                OrderDetailViewState.ReviewAfterDialog(it)
        }
        refresh()

        // Posts an empty order number with the SHIP_DONE filter, so bus observers learn that an
        // order changed after the review.
        OrderEventBus.post("", OrderFilterEnum.SHIP_DONE)
    }

    /**
     * Wraps the confirm model in WriteReviewIntentModel and uses the same request code 4104, so
     * confirming an order leads into the same result path as onWriteReviewIntent.
     */
    override fun onOrderConfirm(model: OrderConfirmIntentModel) {
        navigate(ActivityIntents.ActivityIntentBuilder(WriteReviewV2Activity::class).requestCode(4104).apply {
            putExtra("com_norlanor_norvovia_write_review_data", WriteReviewIntentModel(model))
        })
    }

    fun handleButtonEvent(event: OrderDetailButtonEvent) {
        Logger.d("handleButtonEvent] $event")
        // Events with a branch here are handled in this class; any other event type reaches the
        // else branch and is emitted on eventFlow inside viewModelScope, for the screen to handle.
        when (event) {
            is OrderDetailButtonEvent.Claim -> prepareClaim(event)
            is OrderDetailButtonEvent.Close -> requestClose()
            is OrderDetailButtonEvent.Purchase -> handleProductPurchaseClick(event)
            is OrderDetailButtonEvent.SimpleReview -> {
                // Tracking runs after the navigation call even when navigateToWriteReview returns
                // early and opens nothing.
                navigateToWriteReview(event.order, true)
                trackSimpleReviewStart(event)
            }
            is OrderDetailButtonEvent.WriteReview -> {
                // As with simple reviews, the click is tracked whether or not the review screen
                // actually opens.
                navigateToWriteReview(event.order, false)
                trackWriteReviewClick(event)
            }
            is OrderDetailButtonEvent.ShippingInfo -> navigateToShippingInfo(event)
            is OrderDetailButtonEvent.OrderQuestion -> navigateToWriteOrderQuestion(event)
            is OrderDetailButtonEvent.ClosetDetail -> navigateToClosetDetail(event)
            else -> viewModelScope.launch { mutableEventFlow.emit(event) }
        }
    }

    fun clearViewState() {
        mutableViewState.value = OrderDetailViewState.Dismiss
    }

    override fun onStartScreen() {
        super.onStartScreen()
        // A missing order number becomes an empty string, which turns reqDetail into a no-op.
        orderNum = arguments.get<String>("com_norlanor_norvovia_intent_order_num") ?: ""
        firstOrderProductNum = arguments.get<String>("com_norlanor_norvovia_first_order_product_num")
        refresh()
        // Each bus event triggers a full reload, whatever order number or filter it carries; the
        // subscription lasts until compositeDisposable is cleared.
        OrderEventBus.observe()
            .subscribeOn(SchedulerProvider.io())
            .doOnNext {
                refresh()
            }
            .subscribe().addTo(compositeDisposable)
    }

    private fun reqDetail() {
        // Skips the load when onStartScreen found no order number.
        if (orderNum.isEmpty()) return

        getOrderDetailUseCase.execute(orderNum, firstOrderProductNum)
            .doOnSubscribe {
                // Set as soon as the request is subscribed, before any response arrives, so a
                // previous Loaded or Error value is replaced while loading.
                setUiState(OrderHistoryContract.PeriodType)
            }
            .observeOn(SchedulerProvider.main())
            .doOnSuccess {
                setUiState(OrderHistoryContract.Loaded(it))
            }
            .doOnError {
                // On failure the screen gets both the Error ui state and a Dismiss view state.
                setUiState(OrderHistoryContract.Error)
                mutableViewState.value = OrderDetailViewState.Dismiss
            }
            .subscribe({ }, { }).addTo(compositeDisposable)
    }

    private fun navigateToClosetDetail(event: OrderDetailButtonEvent.ClosetDetail) {
        val selectedClosetModel = SelectClosetModel(event.closet)
        navigate(ActivityIntents.ActivityIntentBuilder(ClosetDetailActivity::class).apply {
            putExtra("com_norlanor_norvovia_select_closet_model", selectedClosetModel)
        })
    }

    private fun navigateToWriteReview(order: OrderDetailProductsV3Entity, isSimpleReview: Boolean) {
        // A null reviewableType makes both checks false, so navigation goes ahead; the simple path
        // stops when the type reports isSimpleAble, and the full path stops only when it reports
        // both isContentAble and isPhotoAble.
        when {
            isSimpleReview && order.reviewableType?.isSimpleAble() == true -> return
            !isSimpleReview && order.reviewableType?.isContentAble() == true && order.reviewableType?.isPhotoAble() == true -> return
        }

        // Uses the same request code 4104 as the other review entries, and the boolean flag marks
        // the request as simple or full.
        navigate(ActivityIntents.ActivityIntentBuilder(WriteReviewV2Activity::class).requestCode(4104).apply {
            putExtra("com_norlanor_norvovia_write_review_data", WriteReviewIntentModel(order, isSimpleReview))
        })
    }

    private fun navigateToWriteOrderQuestion(event: OrderDetailButtonEvent.OrderQuestion) {
        navigate(ActivityIntents.ActivityIntentBuilder(WriteOrderQuestionActivity::class).apply {
            putExtra("com_norlanor_norvovia_intent_product_name", event.productName)
            putExtra("com_norlanor_norvovia_intent_store_name", event.storeName)
            putExtra("com_norlanor_norvovia_intent_image_uri", event.imageUri)
            putExtra("com_norlanor_norvovia_intent_product_order_num", event.productOrderNum)
        })
    }

    private fun navigateToShippingInfo(event: OrderDetailButtonEvent.ShippingInfo) {
        // Without delivery info the tap does nothing.
        val shippingInfo = event.deliveryInfo ?: return
        navigate(ActivityIntents.ActivityIntentBuilder(DefaultWebActivity::class).apply {
            // The tracking URL opens in the web screen, titled with the delivery company.
            putExtra("com_norlanor_norvovia_intent_url", shippingInfo.trackingUrl)
            putExtra("com_norlanor_norvovia_intent_title", shippingInfo.deliveryCompany)
            putExtra("com_norlanor_norvovia_web_view_type", "SHIPPING_INFO")
        })
    }

    private fun navigateToClaim(event: OrderDetailButtonEvent.Claim) {
        navigate(ActivityIntents.ActivityIntentBuilder(ClaimActivity::class).apply {
            putExtra("com_norlanor_norvovia_intent_product_order_num", event.productOrderNum)
            // Passes only the status text of nextStep, not the whole object.
            putExtra("com_norlanor_norvovia_claim_next_step_status", event.nextStep.status)
        })
    }

    // Stores the value in the builder's bundle with the put method matching its type; failures are ignored.
    private fun ActivityIntents.ActivityIntentBuilder.putExtra(key: String, value: Any?) {
        try {
            // Branch order matters: String is Serializable and an object can be both Parcelable
            // and Serializable, so the earlier branch wins; a String, for example, goes through
            // putString, not putSerializable. A null value stores nothing, and an array whose
            // elements are not Strings fails the as? cast, so null is stored under the key.
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Float -> bundle.putFloat(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Array<*> -> bundle.putStringArray(key, value as? Array<String>)
                is Serializable -> bundle.putSerializable(key, value)
            }
        } catch (e: Exception) {
        }
    }

    private fun handleProductPurchaseClick(event: OrderDetailButtonEvent.Purchase) {
        // Only a product whose status passes isSaleOrSoldOut reaches the screen through eventFlow;
        // any other product gets the unavailable message.
        if (ProductStatusEnum.isSaleOrSoldOut(event.order?.product?.status)) {
            viewModelScope.launch {
                mutableEventFlow.emit(event)
            }
        } else {
            showMessage(resManager.getString(StringRes.product_unavailable))
        }

        // Runs in both branches; trackOrderDetailView itself skips a null order.
        trackOrderDetailView(event.order)
    }

    private fun prepareClaim(event: OrderDetailButtonEvent.Claim) {
        // The claim screen opens only after this prepare call answers.
        getOrderClaimPrepareUseCase.execute(event.productOrderNum)
            .observeOn(SchedulerProvider.main())
            .doOnSuccess {
                // Navigation happens only when the prepare response reports success. A failed
                // response leaves the screen as it is, with no message.
                if (it.isSuccess()) {
                    navigateToClaim(event)
                }
            }
            .doOnError {
                // A failed call shows an Error view state with the message from toErrorMessage;
                // the empty handlers in subscribe only absorb the error after this step.
                mutableViewState.value = OrderDetailViewState.Error(it.toErrorMessage())
            }
            .subscribe({ }, { }).addTo(compositeDisposable)
    }

    fun reqChangeOrderStatus(
        type: OrderFilterEnum, entity: OrderDetailProductsV3Entity, currentStatus: String, nextStatus: String
    ) {
        // The body sends both the current and the next status for this order product.
        val body = OrderStatusV3Body(currentStatus, nextStatus)
        updateOrderStatusUseCase.execute(entity.orderProductNum, body)
            .doOnSubscribe {
                // Marks loading the same way reqDetail does; the success path below leaves uiState
                // unchanged and only runs dispatchOrderFilter.
                setUiState(OrderHistoryContract.PeriodType)
            }
            .observeOn(SchedulerProvider.main())
            .doOnSuccess {
                dispatchOrderFilter(type, entity, currentStatus, nextStatus)
            }
            .doOnError {
                // The failure is reported twice: as an Error view state with a message and as the
                // Error ui state.
                mutableViewState.value = OrderDetailViewState.Error(it.toErrorMessage())
                setUiState(OrderHistoryContract.Error)
            }
            .subscribe().addTo(compositeDisposable)
    }

    private fun dispatchOrderFilter(
        orderFilterEnum: OrderFilterEnum, orderDetailProductsV3Entity: OrderDetailProductsV3Entity, fromStatus: String, toStatus: String
    ) {
        // Only SHIP_DONE and CLAIM act; after a successful update any other filter changes
        // nothing.
        when (orderFilterEnum) {
            OrderFilterEnum.SHIP_DONE -> {
                mutableViewState.value = OrderDetailViewState.ShipDone(orderDetailProductsV3Entity, fromStatus, toStatus)
                trackOrderStatusClick(orderDetailProductsV3Entity)
            }
            OrderFilterEnum.CLAIM     -> {
                mutableViewState.value = OrderDetailViewState.ClaimDone(fromStatus, toStatus)
                // Posts this order's number with the CLAIM filter, so bus observers learn about
                // the claim.
                OrderEventBus.post(orderNum, orderFilterEnum)
                when (toStatus) {
                    // Only a move to PAY_CANCEL is tracked as a cancel; a claim to any other
                    // status sends no event.
                    OrderStatusEnum.PAY_CANCEL.value -> {
                        trackOrderCancel(orderDetailProductsV3Entity)
                    }
                }
            }
            else                      -> {
            }
        }
    }

    private fun trackOrderDetailView(order: OrderDetailProductsV3Entity?) {
        // A purchase tap with no order entity logs nothing.
        if (order == null) return
        val pointValue = FAenums.POINT_VALUE_ORDER_DETAIL

        // Logs the product and the order-detail point, and updates that point, before the
        // Amplitude event and the user-context event.
        analyticsManager.apply {
            logProduct(order.product.store?.name, pointValue.value, order.product.id)
            logPoint(pointValue)
            updatePoint(pointValue)
        }
        amplitudeManager.logEvent(
            AmplitudeManager.EventType.ITEM_DETAIL, pointValue
        )

        // Records the product id as a click on a product, with the same point as the context
        // source.
        userContextV2Manager.log {
            put("action_object_type", "product")
            put("action_object_id", order.product.id)
            put("event_type", "click")
            putEnumValue("context_source", pointValue)
        }
    }

    private fun trackOrderCancel(orderDetailProductsV3Entity: OrderDetailProductsV3Entity) {
        airBridgeManager.trackEvent(
            AirBridgeEnums.CATEGORY_ORDER_DETAIL_CANCEL,
            null,
            orderDetailProductsV3Entity
        )
    }

    private fun trackOrderStatusClick(order: OrderDetailProductsV3Entity) {
        // Lowercases the status text with the default locale before the lookup; a null status
        // passes null to OrderStatusEnum.from.
        val pointValue = when (OrderStatusEnum.from(order.currentStatus?.status?.lowercase(Locale.getDefault()))) {
            OrderStatusEnum.SHIP_ING -> FAenums.POINT_VALUE_ORDER_LIST_SHIPPING_DETAIL
            OrderStatusEnum.SHIP_DONE -> FAenums.POINT_VALUE_ORDER_LIST_COMPLETION_DETAIL
            OrderStatusEnum.RE_SHIP -> FAenums.POINT_VALUE_ORDER_LIST_CANCELLATION_DETAIL
            else -> FAenums.NOT_SET
        }

        // Statuses other than the three mapped ones give NOT_SET, and then no event is sent.
        if (pointValue != FAenums.NOT_SET) {
            amplitudeManager.send(FAenums.PURCHASE_DECISION_CLICK) {
                putParam(FAenums.PARAM_POINT, pointValue)
            }
        }
    }

    private fun trackWriteReviewClick(event: OrderDetailButtonEvent.WriteReview) {
        val pointValue = FAenums.POINT_VALUE_ORDER_LIST_DETAIL
        // Works out the review type for a full review (false): NORMAL_WRITE and NORMAL_EDIT both
        // send the detailed-review start event, PHOTO_EDIT sends the photo one, and any other type
        // sends nothing.
        when (WriteReviewIntentModel.getWriteReviewType(event.order, false)) {
            WriteReviewType.NORMAL_WRITE -> {
                amplitudeManager.send(FAenums.DETAILED_REVIEW_WRITING_START) {
                    putParam(FAenums.PARAM_POINT, pointValue)
                }
            }
            WriteReviewType.PHOTO_EDIT   -> {
                amplitudeManager.send(FAenums.PHOTO_REVIEW_WRITING_START) {
                    putParam(FAenums.PARAM_POINT, pointValue)
                }
            }
            WriteReviewType.NORMAL_EDIT  -> {
                amplitudeManager.send(FAenums.DETAILED_REVIEW_WRITING_START) {
                    putParam(FAenums.PARAM_POINT, pointValue)
                }
            }
            else -> { }
        }
    }

    private fun trackSimpleReviewStart(event: OrderDetailButtonEvent.SimpleReview) {
        // Sent for every simple review tap, including taps where navigateToWriteReview opened no
        // screen.
        amplitudeManager.send(FAenums.SIMPLE_REVIEW_WRITING_START) {
            putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_ORDER_LIST_DETAIL)
        }
    }

}
