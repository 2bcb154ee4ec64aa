/*
 * A custom view that shows one ordered product: image, order date, colored status text, shipping
 * tracking link, virtual bank account deadline, store call button, and either review buttons or
 * one button per allowed next order status. bindData fills every child and wires the click
 * handlers. Those clicks lead to dialogs or screens, and some of them end in
 * requestOrderStatusChange or showClaimActivity, which call OrderRepository and report loading and
 * results back through delegate. Both repository subscriptions are added to one
 * CompositeDisposable, which onDetachedFromWindow passes to f. The host sets delegate and
 * clickPoint before the user clicks, and updateTooltip always runs as the last step of bindData.
 */
package com.norlanor.norvovia.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.entity.NextStatusesEntity
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.entity.PartnerProductEntity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.OrderFilterEnum
import com.norvovia.model.enums.OrderStatusEnum
import com.norvovia.model.enums.OrderStatusEnum.*
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.WriteReviewType
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import com.norlanor.norvovia.ui.activities.ClaimActivity
import com.norlanor.norvovia.ui.activities.DefaultWebActivity
import com.norlanor.norvovia.ui.activities.WriteOrderQuestionActivity
import core.DeviceManager
import core.R
import core.toJodaTime
import databinding.ItemOrderProductBinding
import event.DismissTracker
import extension.applyText
import extension.dpToPx
import extension.setLayoutWidth
import extension.setOnClick
import extension.setVisible
import extension.showToast
import helper.ClipboardHelper
import helper.DateFormatter
import helper.SchedulerProvider
import io.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import ktx.applyButtonFont
import ktx.glideRequestManager
import ktx.toErrorMessage
import logging.Logger
import navigation.openOrderDetail
import navigation.openProductDetail
import repository.OrderRepository
import repository.RemoteConfigRepository
import tracking.AirBridgeManager
import tracking.AmplitudeManager
import tracking.AnalyticsManager
import tracking.UserContextV2Manager
import utils.DialogHelper
import utils.PriceFormatter
import utils.ReviewPoints
import utils.ThreadSchedulers
import yo.addTo

class OrderProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOrderItemView(context, attrs, defStyleAttr) {

    /**
     * Used for the order status change request and the claim availability check.
     */
    @Inject
    lateinit var orderRepository: OrderRepository

    /**
     * Used only by onProductClick, for select-product and click-point logging.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Used only in the CLAIM branch, when the requested next status equals PAY_CANCEL's value.
     */
    @Inject
    lateinit var airBridgeManager: AirBridgeManager

    /**
     * Sends the review-writing start events and the item detail page move events.
     */
    @Inject
    lateinit var amplitudeManager: AmplitudeManager


    /**
     * Supplies the screen width used for the review container and for full-width option buttons.
     */
    @Inject
    lateinit var deviceManager: DeviceManager

    /**
     * Records the product click event with its context source.
     */
    @Inject
    lateinit var userContextV2Manager: UserContextV2Manager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    /**
     * Inflated with attachToParent true, so the layout's views are children of this view from
     * construction on.
     */
    private val binding = ItemOrderProductBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the subscriptions from requestOrderStatusChange and showClaimActivity.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set in init; every image call goes through ?., so a null manager skips the image load.
     */
    private var requestManager: RequestManager?
    var delegate: OrderProductItemDelegate? = null
    /**
     * Passed to analytics and to handleWriteReview; the host can set POINT_VALUE_ORDER_DETAIL to
     * switch events to their detail variants.
     */
    var clickPoint = FAenums.POINT_VALUE_ORDER_LIST
    /**
     * Computed once in init and compared against the review container's width on every bind.
     */
    private var reviewButtonWidth: Int = 0

    init {
        setBackgroundResource(R.drawable.bg_order_product)
        // Example: on a screen 1080 px wide where 20 dp is 60 px, the width becomes 1020 px.
        reviewButtonWidth = deviceManager.getScreenWidth() - dpToPx(20)
        requestManager = glideRequestManager()
    }

    /**
     * Builds one next-status button with a fixed 36 dp height, a 100 dp minimum width and 10 dp
     * side padding that keeps the existing top and bottom padding. The LinearLayout.LayoutParams
     * set here are what bindData later casts when it adds margins.
     */
    private fun createOptionButton(
        pText: String,
        pBackground: Drawable?,
        pTextColor: Int,
        isWidthMatchParent: Boolean
    ): AppCompatTextView {
        return AppCompatTextView(context).apply {
            text = pText
            background = pBackground
            setTextColor(pTextColor)
            textSize = 14F
            setPadding(dpToPx(10), paddingTop, dpToPx(10), paddingBottom)
            minWidth = dpToPx(100)
            applyButtonFont()
            gravity = Gravity.CENTER
            // Full width is the screen minus 40 dp; at density 3 on a 1080 px screen that is 960
            // px wide and 108 px tall.
            layoutParams =
                if (isWidthMatchParent) LinearLayout.LayoutParams(
                    deviceManager.getScreenWidth() - dpToPx(40),
                    dpToPx(36)
                )
                else
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        dpToPx(36)
                    )

        }
    }

    /**
     * Has two modes. When a review can be created, it shows the maximum points still earnable;
     * otherwise it shows a purchase-confirm hint for shipping statuses, and in all other cases it
     * hides the tooltip.
     */
    private fun updateTooltip(orderProduct: OrderProductsEntity) {
        if (orderProduct.isReviewCreatable) {
            // Adds the points for each review type marked false, meaning not yet written. A null
            // reviewInfo or existReviewType adds nothing, because null == false is false. Example:
            // simple true, content false, photo false sums the content and photo points.
            var point = 0
            val existReviewType = orderProduct.reviewInfo?.existReviewType
            if (existReviewType?.simple == false) {
                point += ReviewPoints.simpleReviewPoint()
            }
            if (existReviewType?.content == false) {
                point += ReviewPoints.contentReviewPoint()
            }
            if (existReviewType?.photo == false) {
                point += ReviewPoints.photoReviewPoint()
            }
            // A total of zero, for example when every type is written or the review info is
            // missing, hides the tooltip.
            if (point > 0) {
                binding.clTooltip.let {
                    // The cast assumes clTooltip sits in a ConstraintLayout. This mode uses a 10
                    // dp end margin, while the purchase-confirm mode uses 5 dp.
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, dpToPx(10), 0)
                    it.layoutParams = params
                }
                binding.clTooltip.setVisible(true)
                binding.tvTooltip.applyText(context.getString(R.string.history_max_point, point))
            } else {
                binding.clTooltip.setVisible(false)
            }
        } else {
            val status = orderProduct.currentStatus
            // The status is lowercased with the default locale before the enum lookup; a missing
            // status passes null to from.
            val statusEnum = OrderStatusEnum.from(status?.status?.lowercase(Locale.getDefault()))
            if (statusEnum == SHIP_ING || statusEnum == SHIP_DONE) {
                binding.tvTooltip.setText(R.string.purchase_confirm_tooltip)
                binding.clTooltip.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, dpToPx(5), 0)
                    it.layoutParams = params
                }
                binding.clTooltip.setVisible(true)
            } else {
                binding.clTooltip.setVisible(false)
            }
        }
    }

    @MainThread
    private fun requestOrderStatusChange(
        filter: OrderFilterEnum,
        orderProduct: OrderProductsEntity,
        currentStatus: OrderProductsEntity.CurrentStatusEntity,
        nextStatus: NextStatusesEntity,
    ) {
        // If the order number, the current status or the next status is null, the method returns
        // without a request or any message to the user.
        val productOrderNum = orderProduct.productOrderNum ?: return
        val status = currentStatus.status ?: return
        val newStatus = nextStatus.status ?: return
        // The body carries both the current and the requested status strings.
        val body = OrderStatusV3Body(status, newStatus)

        Logger.log("ReqChangeOrderStatus $filter $productOrderNum $status")
        // The lambdas in the chain set the delegate's loading flag to true and then to false. The
        // first lambda passed to B branches on filter, the second shows the error text, and the
        // subscription is added to disposables.
        orderRepository.changeOrderStatus(productOrderNum, body)
            .j {
                delegate?.setLoading(true)
            }
            .c(SchedulerProvider.applySchedulers())
            .h {
                delegate?.setLoading(false)
            }
            .B({
                // Only SHIP_DONE and CLAIM have follow-up work; any other filter does nothing
                // here.
                when (filter) {
                    OrderFilterEnum.SHIP_DONE -> {
                        delegate?.onShipDone(orderProduct)
                    }
                    OrderFilterEnum.CLAIM -> {
                        // The claim-complete dialog reports its dismissal to DismissTracker with
                        // the order number and filter.
                        AlertDialog.Builder(context)
                            .setTitle(R.string.claim_title)
                            .setMessage(R.string.claim_complete_message)
                            .setPositiveButton(R.string.confirm, null)
                            .setOnDismissListener {
                                DismissTracker.track(productOrderNum, filter)
                            }
                            .show()
                        // Compares the raw next-status string to PAY_CANCEL's value without
                        // lowercasing, so the case must match exactly for the cancel event to be
                        // tracked.
                        if (nextStatus.status == OrderStatusEnum.PAY_CANCEL.value) {
                            airBridgeManager.trackEvent(
                                AirBridgeEnums.CATEGORY_ORDER_CANCEL,
                                null,
                                orderProduct
                            )
                        }
                    }
                    else -> {}
                }
            }, {
                // toErrorMessage turns the throwable into text for a plain alert.
                showMessage(it.toErrorMessage(context))
            })
            .addTo(disposables)
    }

    /**
     * Sends only the review-writing start analytics; bindData calls delegate.onReviewRequested
     * right after it. The parameter named context is an FAenums click point and shadows the view's
     * context inside this method.
     */
    private fun handleWriteReview(
        isFast: Boolean,
        orderProduct: OrderProductsEntity,
        context: FAenums
    ) {
        // The fast path stops only when simple is exactly true; a null simple flag goes on to the
        // event.
        if (isFast) {
            orderProduct.reviewInfo?.existReviewType?.simple?.let {
                if (it) {
                    return
                }
            }
        }
        // The normal path stops only when both content and photo are already written.
        if (!isFast) {
            orderProduct.reviewInfo?.existReviewType?.let {
                if (it.content && it.photo) {
                    return
                }
            }
        }

        // The point parameter uses the detail variant when the click point is
        // POINT_VALUE_ORDER_DETAIL and the list variant otherwise. Example: ORDER_DETAIL with
        // FAST_WRITE sends SIMPLE_REVIEW_WRITING_START with POINT_VALUE_ORDER_LIST_DETAIL. Types
        // not listed send nothing.
        when (WriteReviewIntentModel.getReviewType(orderProduct, isFast)) {
            WriteReviewType.FAST_WRITE -> {
                amplitudeManager.send(FAenums.SIMPLE_REVIEW_WRITING_START) {
                    putParam(
                        FAenums.PARAM_POINT,

                        if (context == FAenums.POINT_VALUE_ORDER_DETAIL) FAenums.POINT_VALUE_ORDER_LIST_DETAIL
                        else FAenums.POINT_VALUE_ORDER_LIST
                    )

                }
            }
            WriteReviewType.NORMAL_WRITE -> {
                amplitudeManager.send(FAenums.DETAILED_REVIEW_WRITING_START) {
                    putParam(
                        FAenums.PARAM_POINT,

                        if (context == FAenums.POINT_VALUE_ORDER_DETAIL) FAenums.POINT_VALUE_ORDER_LIST_DETAIL
                        else FAenums.POINT_VALUE_ORDER_LIST
                    )

                }
            }
            WriteReviewType.PHOTO_EDIT -> {
                amplitudeManager.send(FAenums.PHOTO_REVIEW_WRITING_START) {
                    putParam(
                        FAenums.PARAM_POINT,

                        if (context == FAenums.POINT_VALUE_ORDER_DETAIL) FAenums.POINT_VALUE_ORDER_LIST_DETAIL
                        else FAenums.POINT_VALUE_ORDER_LIST

                    )

                }
            }
            // Sends the same event as NORMAL_WRITE but with the after-simple point values.
            WriteReviewType.NORMAL_EDIT -> {
                amplitudeManager.send(FAenums.DETAILED_REVIEW_WRITING_START) {
                    putParam(
                        FAenums.PARAM_POINT,
                        if (context == FAenums.POINT_VALUE_ORDER_DETAIL) FAenums.POINT_VALUE_ORDER_LIST_AFTER_SIMPLE_DETAIL
                        else FAenums.POINT_VALUE_ORDER_LIST_AFTER_SIMPLE
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Fallback used when no app handles the dial intent; it puts the store name and number into
     * the message so the user can dial by hand.
     */
    private fun showStoreCallDialog(storeName: String?, phoneNumber: String?) {
        DialogHelper.createDialog(
            context,
            context.getString(R.string.app_not_found),
            context.getString(R.string.store_phone_message, storeName, phoneNumber)
        ).setPositiveButton(R.string.confirm) { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    /**
     * Only the positive button sends the SHIP_DONE status change; cancel just closes the dialog.
     */
    private fun showShipDoneDialog(
        orderProduct: OrderProductsEntity,
        currentStatus: OrderProductsEntity.CurrentStatusEntity,
        nextStatus: NextStatusesEntity,
    ) {
        AlertDialog.Builder(context)
            .setTitle(R.string.purchase_confirm_title)
            .setMessage(R.string.purchase_confirm_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                requestOrderStatusChange(
                    OrderFilterEnum.SHIP_DONE,
                    orderProduct,
                    currentStatus,
                    nextStatus
                )
            }.show()
    }

    /**
     * Used for next statuses whose actionType is "form". The server's claim check must pass before
     * ClaimActivity opens, and a null or empty order number returns at once.
     */
    private fun showClaimActivity(
        orderProduct: OrderProductsEntity,
        nextStatus: NextStatusesEntity
    ) {
        val productOrderNum = orderProduct.productOrderNum
        if (productOrderNum.isNullOrEmpty()) {
            return
        }
        orderRepository.checkClaimAvailable(productOrderNum)
            .j {
                delegate?.setLoading(true)
            }
            .c(SchedulerProvider.applySchedulers())
            .h {
                delegate?.setLoading(false)
            }
            .B({
                // On success the claim screen gets the order number and the next status string as
                // extras. On failure an alert appears only if the response carries a message;
                // otherwise nothing is shown.
                if (it.isSuccess) {
                    context.startActivity(Intent(context, ClaimActivity::class.java).apply {
                        putExtra("com_norlanor_norvovia_intent_product_order_num", productOrderNum)
                        putExtra("com_norlanor_norvovia_claim_next_step_status", nextStatus.status)
                    })
                } else {
                    if (!it.message.isNullOrEmpty()) {
                        AlertDialog.Builder(context)
                            .setMessage(it.message)
                            .setPositiveButton(R.string.confirm) { _, _ -> }
                            .show()
                    }
                }
            }, {
                showMessage(it.toErrorMessage(context))
            })
            .addTo(disposables)
    }

    /**
     * Opens the web screen with the given URL and title and marks the web view type as
     * "SHIPPING_INFO"; a null URL or title is put into the intent as it is.
     */
    private fun openShippingInfo(url: String?, title: String?) {
        val intent = Intent(context, DefaultWebActivity::class.java).apply {
            putExtra("com_norlanor_norvovia_intent_url", url)
            putExtra("com_norlanor_norvovia_intent_title", title)
            putExtra("com_norlanor_norvovia_web_view_type", "SHIPPING_INFO")

        }

        context.startActivity(intent)
    }


    /**
     * Plain alert with a single confirm button, used for request errors from both repository
     * calls.
     */
    private fun showMessage(message: String?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.confirm, null)
            .show()
    }

    /**
     * Forwards both order numbers to openOrderDetail; bindData calls this only when v3OrderNum is
     * non-empty.
     */
    private fun openChat(v3OrderNumber: String?, orderProductNumber: String?) {
        context.openOrderDetail(v3OrderNumber, orderProductNumber)
    }

    /**
     * Logs the selection, click point and last click point before navigating, so every click is
     * logged even when the product cannot be opened.
     */
    private fun onProductClick(entity: PartnerProductEntity) {
        analyticsManager.logSelectProduct(
            entity.store?.name,
            clickPoint.value,
            entity.id
        )
        analyticsManager.logClickPoint(clickPoint)
        analyticsManager.setLastClickPoint(clickPoint)

        // Opens product detail only for products on sale or sold out; any other status shows a
        // toast instead.
        if (ProductStatusEnum.isSaleOrSoldOut(entity.status)) {
            context.openProductDetail(entity.id)
        } else {
            context.showToast(R.string.product_not_on_sale)
        }
        // A page move is logged only for the two order click points; any other clickPoint value
        // skips it.
        if (clickPoint == FAenums.POINT_VALUE_ORDER_LIST) {
            amplitudeManager.logPageMove(
                AmplitudeManager.Page.ITEM_DETAIL,
                FAenums.POINT_VALUE_ORDER_LIST
            )
        } else if (clickPoint == FAenums.POINT_VALUE_ORDER_DETAIL) {
            amplitudeManager.logPageMove(
                AmplitudeManager.Page.ITEM_DETAIL,
                FAenums.POINT_VALUE_ORDER_DETAIL
            )
        }


        // Records a product click with the product id and the current clickPoint as its context
        // source.
        userContextV2Manager.log {
            putProperty("action_object_type", "product")
            putProperty("action_object_id", entity.id)
            putProperty("event_type", "click")
            putEnum("context_source", clickPoint)
        }
    }

    /**
     * Used for next statuses that are neither form-type nor CONFIRM. The message comes from
     * nextStatus.extraInfo and is empty when that is missing, and confirming sends a CLAIM status
     * change.
     */
    private fun showClaimDialog(
        orderProduct: OrderProductsEntity,
        currentStatus: OrderProductsEntity.CurrentStatusEntity,
        nextStatus: NextStatusesEntity,
    ) {
        AlertDialog.Builder(context)
            .setTitle(R.string.claim_title)
            .setMessage(nextStatus.extraInfo?.message ?: "")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                requestOrderStatusChange(
                    OrderFilterEnum.CLAIM,
                    orderProduct,
                    currentStatus,
                    nextStatus
                )
            }.show()
    }

    /**
     * Passes the product name, store name, first main image and order number; missing values go
     * into the intent as null.
     */
    private fun openWriteQuestion(orderProduct: OrderProductsEntity) {
        context.startActivity(
            Intent(
                context,
                WriteOrderQuestionActivity::class.java
            ).apply {
                putExtra("com_norlanor_norvovia_intent_product_name", orderProduct.product?.name)
                putExtra("com_norlanor_norvovia_intent_store_name", orderProduct.product?.store?.name)
                putExtra("com_norlanor_norvovia_intent_image_uri", orderProduct.product?.images?.main?.firstOrNull())
                putExtra("com_norlanor_norvovia_intent_product_order_num", orderProduct.productOrderNum)
            })
    }


    /**
     * Can run again on the same view, so click listeners are replaced and the option buttons are
     * rebuilt on every call. visible only controls the order details link.
     */
    @SuppressLint("CheckResult")
    fun bindData(visible: Boolean, orderProduct: OrderProductsEntity) {
        val status = orderProduct.currentStatus
        // The status enum drives both the status text color and whether virtual bank info is
        // shown.
        val statusEnum = OrderStatusEnum.from(status?.status?.lowercase(Locale.getDefault()))

        binding.setOrderProduct(orderProduct)
        // The creation date is converted only when present; otherwise formatDate receives null.
        binding.orderDate.text = DateFormatter.formatDate(orderProduct.order?.createdAt?.let {
            toJodaTime(it)
        })
        binding.orderDetails.visibility = if (visible) VISIBLE else GONE

        // Only the first main image is requested; an empty or missing list makes no request.
        orderProduct.product?.images?.main?.getOrNull(0)?.let { url ->
            requestManager?.k(url)
                ?.R0(g7.k_2.i())
                ?.a(ThreadSchedulers.defaultRequestOptions())
                ?.F0(binding.productImage)
        }
        // Order status
        binding.orderStatus.apply {
            text = status?.text
            // Colors group statuses into progress, normal and claim families; any unmatched or
            // null status gets the default color.
            setTextColor(
                ContextCompat.getColor(
                    context,
                    when (statusEnum) {
                        PAY_WAIT, SHIP_ING, RE_SHIP -> {
                            R.color.order_status_progress
                        }
                        PAY_SUCCESS, SHIP_WAIT, SHIP_DONE, CONFIRM -> {
                            R.color.order_status_normal
                        }
                        CANCEL_WAIT, CANCEL_DONE_PARTNER, CANCEL_DONE_AUTO, CANCEL_DONE, CHANGE_WAIT,
                        CHANGE_HOLD, REFUND_WAIT, REFUND_HOLD, REFUND_DONE,
                        CONFIRM_CANCEL, CHANGE_PICKUP, REFUND_PICKUP -> {
                            R.color.order_status_claim
                        }
                        else -> {
                            R.color.order_status_default
                        }
                    }
                )
            )
        }
        binding.shippingTracking.run {
            // INVISIBLE rather than GONE keeps the link's space when partner shipping info is null
            // or empty; the click opens shippingTrackingUrl.
            visibility =
                if (orderProduct.shippingInfoFromPartner == null ||
                    orderProduct.shippingInfoFromPartner?.isEmpty() == true
                ) INVISIBLE else VISIBLE
            setOnClick {
                openShippingInfo(orderProduct.shippingTrackingUrl, context.getString(R.string.shipping_tracking_title))
            }
        }
        binding.tvVbankInfo.run {
            // Virtual bank account details apply only while payment is waiting (PAY_WAIT) and
            // vbankInfo exists; every other case hides the view with GONE.
            val vbankInfo = 
                    when (statusEnum) {
                        PAY_WAIT -> orderProduct.order?.vbankInfo
                        else -> null
                    }

            if (vbankInfo != null) {
                visibility = VISIBLE
                val vbankPaidDate = org.joda.time.b_2(vbankInfo.date)
                // Produces "name / num / price " followed by the deadline string, which is filled
                // with the two values read from vbankPaidDate.
                text = buildString {
                    append("${vbankInfo.name} / ${vbankInfo.num} / ${
                        PriceFormatter.formatPrice(
                            vbankInfo.amount,
                            context.getString(
                                R.string.price_format
                            )
                        )
                    } ")
                    append(
                        context.getString(
                            R.string.vbank_deadline_format,
                            vbankPaidDate.D().a(),
                            vbankPaidDate.A().a()
                        )
                    )
                }
            } else {
                visibility = GONE
            }
        }

        // product info
        binding.productName.text = orderProduct.product?.name
        binding.paidPrice.text =
            PriceFormatter.formatPrice(orderProduct.paidPrice, context.getString(R.string.price_format))
        // The option line combines the option name with the selected count.
        binding.optionName.text = PriceFormatter.formatOption(
            context,
            orderProduct.option?.name,
            orderProduct.option?.selectedCount
        )
        binding.storeName.text =
            context.getString(R.string.store_name_format, orderProduct.product?.store?.name)

        // order info
        binding.callStore.apply {
            // The call button shows only when the store's refund phone number is non-empty.
            val phoneNumber = orderProduct.product?.store?.refundInfo?.phoneNumber
            visibility = if (phoneNumber != null && phoneNumber.isNotEmpty()) VISIBLE else GONE
            setOnClick {
                // The number is read again at click time. ACTION_DIAL with a tel: URI opens the
                // dialer without placing a call, and a null resolveActivity result switches to the
                // fallback dialog.
                val sendTo = orderProduct.product?.store?.refundInfo?.phoneNumber
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$sendTo"))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    showStoreCallDialog(orderProduct.product?.store?.name, sendTo)
                }
            }
        }
        // Copies the product order number, not v3OrderNum, and confirms with a toast.
        binding.copyOrderNum.setOnClick {
            ClipboardHelper.copy(context, orderProduct.productOrderNum)
            context.showToast(R.string.order_number_copied)
        }
        binding.orderDetails.setOnClick {
            // Clicks are ignored while v3OrderNum is null or empty.
            if (orderProduct.v3OrderNum.isNullOrEmpty().not()) {
                openChat(orderProduct.v3OrderNum, orderProduct.productOrderNum)
            }
        }
        binding.inquire.setOnClick {
            openWriteQuestion(orderProduct)
        }
        binding.productInfoContainer.setOnClick {
            orderProduct.product?.run {
                onProductClick(this)
            }
        }

        // Review mode and status-button mode are exclusive: each branch hides the other branch's
        // container.
        if (orderProduct.isReviewCreatable) {
            binding.buttonsContainer.setVisible(false)

            // The width is reset only when the current width differs; before the first layout the
            // width is 0, so the first bind always sets it.
            if (binding.reviewButtonContainer.width != reviewButtonWidth) {
                binding.reviewButtonContainer.setLayoutWidth(reviewButtonWidth)
            }
            binding.reviewButtonContainer.setVisible(true)
            binding.fastReviewButton.setVisible(true)
            binding.normalReviewButton.setVisible(true)
            binding.fastReviewButton.bindFastReview(orderProduct.reviewInfo?.existReviewType, false)
            binding.normalReviewButton.bindNormalReview(orderProduct.reviewInfo?.existReviewType, false)


            // handleWriteReview may return early and send no event, but onReviewRequested is still
            // called on every click.
            binding.fastReviewButton.setOnClick {
                handleWriteReview(true, orderProduct, clickPoint)
                delegate?.onReviewRequested(true, orderProduct)
            }
            binding.normalReviewButton.setOnClick {
                handleWriteReview(false, orderProduct, clickPoint)
                delegate?.onReviewRequested(false, orderProduct)
            }
        } else {
            binding.reviewButtonContainer.setVisible(false)
            // Clearing first keeps rebinding from stacking old buttons next to new ones.
            binding.buttonsContainer.removeAllViews()
            binding.buttonsContainer.setVisible(true)
            val nextStatuses = status?.nextStatuses
            // With no next statuses the container stays visible but empty.
            if (status != null && nextStatuses != null) {
                nextStatuses.forEach { next ->
                    val isConfirmStatus =
                        OrderStatusEnum.from(next.status?.lowercase(Locale.getDefault())) == CONFIRM

                    // One next status gives a single full-width button with no margins; two
                    // statuses give two wrap-content buttons with 5 dp side margins each.
                    val size = nextStatuses.size
                    val buttonItemView = createOptionButton(
                        pText = next.btnText ?: "",
                        pBackground = ContextCompat.getDrawable(
                            binding.buttonsContainer.context,
                            if (isConfirmStatus) R.drawable.bg_button_confirm else R.drawable.bg_button_normal
                        ),
                        pTextColor = ContextCompat.getColor(
                            binding.buttonsContainer.context,
                            if (isConfirmStatus) R.color.order_status_progress else R.color.order_status_normal
                        ),
                        isWidthMatchParent = size == 1
                    ).also { textView ->
                        textView.setOnClick {
                            //form type 이면 페이지 이동
                            if (next.actionType == "form") {
                                // The form check comes first, so a form-type CONFIRM status still
                                // opens the claim screen.
                                showClaimActivity(orderProduct, next)

                            } else
                                if (isConfirmStatus) {
                                    showShipDoneDialog(orderProduct, status, next)
                                } else {
                                    showClaimDialog(orderProduct, status, next)
                                }
                        }
                    }
                    // Margins are applied after addView; the cast relies on the
                    // LinearLayout.LayoutParams from createOptionButton.
                    binding.buttonsContainer.addView(buttonItemView)
                    if (size != 1) {
                        buttonItemView.let {
                            val params = it.layoutParams as LinearLayout.LayoutParams
                            params.setMargins(dpToPx(5), 0, dpToPx(5), 0)
                            it.layoutParams = params
                        }
                    }
                }
            }
        }

        // Uses the same entity, so the tooltip matches the mode chosen above.
        updateTooltip(orderProduct)
    }

    /**
     * Passes the shared disposables, which hold both repository subscriptions, to f before the
     * base class detaches.
     */
    override fun onDetachedFromWindow() {
        disposables.f()
        super.onDetachedFromWindow()
    }

    /**
     * Implemented by the host. setLoading brackets each repository call, onReviewRequested follows
     * every review button click, and onShipDone comes from the SHIP_DONE branch of
     * requestOrderStatusChange.
     */
    interface OrderProductItemDelegate {

        fun setLoading(loading: Boolean)

        fun onReviewRequested(isFast: Boolean, orderProduct: OrderProductsEntity)

        fun onShipDone(orderProduct: OrderProductsEntity)

    }
}
