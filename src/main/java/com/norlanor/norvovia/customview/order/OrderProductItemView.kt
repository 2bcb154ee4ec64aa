/*
 * Shows one ordered product as a card and turns taps on it into navigation, dialogs or
 * order-status requests. bind fills every view from an OrderProducts and attaches click listeners
 * that capture that item. Tapping a status button either opens ClaimActivity or shows a dialog
 * whose OK button posts the new status through MemberApi. Both posting paths add their
 * subscriptions to a shared CompositeDisposable, which is cleared on detach. Outcomes are reported
 * to the optional delegate, or are shown by this view and emitted through OrderGroupFilterSubject.
 */
package com.norlanor.norvovia.customview.order

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.OrderStatus.OrderStatusGroup
import com.norlanor.norvovia.analytics.ReviewAction
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.databinding.ViewOrderProductBinding
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.OrderProductReviewManager
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.OrderProducts.CurrentStatus
import com.norlanor.norvovia.models.OrderProducts.CurrentStatus.NextStatuses
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.ClipboardHelper
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.DefaultWebActivity
import com.norlanor.norvovia.view_order.ClaimActivity
import com.norlanor.norvovia.view_order.OrderDetailsActivity
import com.norlanor.norvovia.view_order.WriteOrderQuestionActivity
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_review.WriteReviewActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import timber.log.Timber
import java.util.Locale

/**
 * A ConstraintLayout whose child views come from ViewOrderProductBinding. It keeps no item state
 * between bind calls; each listener holds the OrderProducts it was created with.
 */
class OrderProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Host callbacks for the purchase-confirm flow. showStatusChangeDialog also uses
     * setProgressVisible, to show and hide a progress indicator around its request.
     */
    interface Delegate {
        /**
         * Called with true when a status request starts and with false when it ends or fails.
         */
        fun setProgressVisible(visible: Boolean)

        /**
         * Receives productOrderNum after a confirm succeeds; while a delegate is set, this
         * replaces the view's own result dialog.
         */
        fun showBuyingConfirmed(productOrderNum: String)
    }

    /**
     * Inflated with this view as parent and attachToParent true, so the layout's views become
     * direct children of this card.
     */
    private val binding: ViewOrderProductBinding =
        ViewOrderProductBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the subscriptions from showConfirmGuideDialog and showStatusChangeDialog so that
     * onDetachedFromWindow can drop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * 분석을 위한 클릭포인트
     */
    var clickPoint = AnalyticsEvent.POINT_VALUE_ORDER_LIST

    /**
     * Optional. When it is null, the confirm flow falls back to its own AlertDialog and emits the
     * SHIP_DONE filter event instead.
     */
    var delegate: Delegate? = null

    init {
        // Set once at construction; bind never changes the background.
        setBackgroundResource(R.drawable.bg_card)
    }

    /**
     * Can be called again on the same view for another item. Each call overwrites every listener
     * and rebuilds outerContainer, so no earlier item's data remains reachable. isListItem only
     * controls whether the order-details link is shown.
     */
    fun bind(isListItem: Boolean, orderProduct: OrderProducts) {
        // The status label is lowercased with the root locale before lookup, so the lookup does
        // not depend on the casing the server sends.
        val orderStatus =
            OrderStatus.fromLabel(orderProduct.currentStatus?.status?.lowercase(Locale.ROOT))

        // update each of common views
        binding.date.text =
            orderProduct.order?.createdAt?.toDateTime()?.let {
                // If createdAt is null or toDateTime gives null, the chain ends in null and the
                // date text becomes an empty string.
                DateFormatter.formatKoreanDateTime(it)
            } ?: ""

        // update customer views according to view set
        binding.orderDetails.visibility = when (isListItem) {
            // The order-details link appears only in list use; on the details screen it is removed
            // from the layout.
            true -> View.VISIBLE
            false -> View.GONE
        }

        // getOrNull(0) gives null for an empty or missing image list instead of throwing, so Glide
        // is handed a null model.
        Glide.with(binding.productImage)
            .load(orderProduct.product?.images?.main?.getOrNull(0))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.instance.getCenterCropOptions())
            .into(binding.productImage)

        binding.subtitleText.text = orderProduct.currentStatus?.text

        // Maps the status to a text color: PAY_WAIT is blue, payment and shipping states are
        // gray_9, and cancel, change and refund states are red. A null or unknown status falls to
        // else and gets gray_6.
        val color = when (orderStatus) {
            OrderStatus.PAY_WAIT -> R.color.blue
            OrderStatus.SHIP_WAIT -> R.color.text_color_gray_9
            OrderStatus.PAY_SUCCESS -> R.color.text_color_gray_9
            OrderStatus.SHIP_ING -> R.color.text_color_gray_9
            OrderStatus.SHIP_DONE -> R.color.text_color_gray_9
            OrderStatus.CANCEL_WAIT -> R.color.red
            OrderStatus.CANCEL_DONE -> R.color.red
            OrderStatus.CHANGE_WAIT -> R.color.red
            OrderStatus.CHANGE_PICKUP -> R.color.red
            OrderStatus.CHANGE_DONE -> R.color.red
            OrderStatus.CHANGE_HOLD -> R.color.red
            OrderStatus.REFUND_WAIT -> R.color.red
            OrderStatus.REFUND_PICKUP -> R.color.red
            OrderStatus.REFUND_SOON_CONFIRM -> R.color.red
            OrderStatus.REFUND_HOLD -> R.color.red
            OrderStatus.REFUND_SOON -> R.color.red
            OrderStatus.REFUND_DONE -> R.color.red
            else -> R.color.text_color_gray_6
        }.let { ContextCompat.getColor(binding.subtitleText.context, it) }

        binding.subtitleText.setTextColor(color)

        // The comparison is against a nullable Boolean. A null shippingInfoFromPartner gives null,
        // which lands in else, just as an empty one does. INVISIBLE keeps the button's space in
        // the layout.
        binding.actionButton.visibility = when (
            orderProduct.shippingInfoFromPartner?.isEmpty()?.not()
        ) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }

        // The listener is attached even when the button is hidden. Missing URL or company values
        // are passed on as empty strings.
        binding.actionButton.onClick {
            openDeliveryTracking(
                orderProduct.shippingInfoFromPartner?.trackingUrl ?: "",
                orderProduct.shippingInfoFromPartner?.deliveryCompany ?: ""
            )
        }

        when (orderStatus) {
            // Only PAY_WAIT with vbankInfo shows the title line, as "name / num / amount
            // deadline". Without vbankInfo the line is hidden.
            OrderStatus.PAY_WAIT -> {
                orderProduct.order?.vbankInfo?.let { vbankInfo ->
                    binding.titleText.visibility = View.VISIBLE
                    // Joda parses vbankInfo.date here only to get the month and day text for the
                    // deposit deadline.
                    val bankDatetime = org.joda.time.DateTime(vbankInfo.date)
                    // The title reads as name / num / formatted amount, then the deadline string
                    // built from the month text and day text.
                    binding.titleText.text = "${vbankInfo.name} / ${vbankInfo.num} / " +
                            "${
                            NumberFormatter.instance.formatWithPattern(
                                vbankInfo.amount,
                                context.getString(R.string.price_format)
                            )
                            } ${
                            context.getString(
                                R.string.deposit_limit_format,
                                bankDatetime.monthOfYear().asText,
                                bankDatetime.dayOfMonth()
                                    .asText
                            )
                            }"
                } ?: run {
                    binding.titleText.visibility = View.GONE
                }
            }
            else -> binding.titleText.visibility = View.GONE
        }

        binding.productName.text = orderProduct.product?.name

        // paidPrice is formatted with the same price_format pattern used for the virtual bank
        // amount.
        binding.price.text = NumberFormatter.instance.formatWithPattern(
            orderProduct.paidPrice,
            context.getString(R.string.price_format)
        )

        // NumberFormatter combines the option name and selectedCount; either one may be null here.
        binding.option.text =
            NumberFormatter.instance.formatQuantity(context, orderProduct.option?.name, orderProduct.option?.selectedCount)

        binding.firstInfoText.text = context.getString(
            R.string.store_name_format,
            orderProduct.product?.store?.name
        )

        // The phone line is hidden when the refund phone number is null or empty. Its click
        // listener is still set below.
        binding.secondInfoText.visibility = when {
            orderProduct.product?.store?.refundInfo?.phoneNumber.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        // phone number
        binding.secondInfoText.onClick {
            // The number is inserted as-is into a tel: URI.
            val uri =
                Uri.parse(
                    "tel:${orderProduct.product?.store?.refundInfo?.phoneNumber}"
                )
            val intent = Intent(Intent.ACTION_DIAL, uri)

            // ACTION_DIAL is started only if some activity resolves it. Otherwise the dialog shows
            // the store name and number so the user can dial by hand.
            if (intent.resolveActivity(it.context.packageManager) != null) {
                it.context.startActivity(intent)
            } else {
                showAppNotFoundDialog(
                    orderProduct.product?.store?.name,
                    orderProduct.product?.store?.refundInfo?.phoneNumber
                )
            }
        }

        binding.copyOrderNum.onClick {
            // productOrderNum is passed as it is, possibly null; the toast is shown right after
            // the copy call.
            ClipboardHelper.copy(context, orderProduct.productOrderNum)
            context.showToast(R.string.message_copied)
        }

        binding.orderDetails.onClick {
            // A null order number becomes an empty string, so OrderDetailsActivity always receives
            // a String extra.
            openOrderDetails(orderProduct.productOrderNum.orEmpty())
        }

        binding.thirdInfoText.onClick {
            openWriteQuestion(
                orderProduct.productOrderNum.orEmpty(),
                orderProduct.product?.store?.name.orEmpty()
            )
        }

        // Tapping the content does nothing when product is null.
        binding.contentLayout.onClick {
            orderProduct.product?.let {
                openProductDetails(it)
            }
        }

        // update views related user action
        if (orderProduct.isReviewCreatable) {
            // In review mode, the status buttons are hidden and both review buttons are shown;
            // both buttons receive existReviewType and false.
            with(binding) {
                outerContainer.visibility = View.GONE
                innerContainer.visibility = View.VISIBLE
                fastReviewButton.visibility = View.VISIBLE
                normalReviewButton.visibility = View.VISIBLE

                fastReviewButton.updateFastReview(orderProduct.reviewInfo?.existReviewType, false)
                normalReviewButton.updateState(orderProduct.reviewInfo?.existReviewType, false)

                // An existing reviewId turns the tap into an edit action; otherwise it is a write
                // action. openReviewScreen may still do nothing, depending on existReviewType.
                fastReviewButton.onClick {
                    openReviewScreen(
                        orderProduct,
                        if (orderProduct.reviewInfo?.reviewId != null)
                            ReviewAction.EDIT_AT_FAST_REVIEW else
                            ReviewAction.WRITE_FAST_REVIEW
                    )
                }

                normalReviewButton.onClick {
                    openReviewScreen(
                        orderProduct,
                        if (orderProduct.reviewInfo?.reviewId != null)
                            ReviewAction.EDIT_AT_PHOTO_REVIEW else
                            ReviewAction.WRITE_NORMAL_REVIEW
                    )
                }
            }
        } else {
            // Outside review mode, the status buttons are rebuilt from scratch.
            binding.innerContainer.visibility = View.GONE

            with(binding.outerContainer) {
                // Removing the views first stops buttons from an earlier bind call piling up when
                // the view is reused.
                removeAllViews()

                visibility = View.VISIBLE

                // One button is added per entry in nextStatuses. If currentStatus or nextStatuses
                // is null, the container stays visible but empty.
                orderProduct.currentStatus?.let { currentStatus ->
                    currentStatus.nextStatuses?.let { nextStatusesList ->
                        nextStatusesList.forEach { nextStatuses ->
                            val action =
                                OrderStatus.fromLabel(nextStatuses.status?.lowercase(Locale.ROOT))
                            // Only CONFIRM gets the blue stroke and blue text; every other next
                            // status is styled gray.
                            val isMainTone = action === OrderStatus.CONFIRM

                            val actionButton = createActionButton(
                                nextStatuses.btnText ?: "",
                                if (isMainTone) {
                                    ContextCompat.getDrawable(context, R.drawable.bg_round_stroke_blue)
                                } else {
                                    ContextCompat.getDrawable(context, R.drawable.bg_round_stroke_light_grey)
                                },
                                ContextCompat.getColor(
                                    context,
                                    if (isMainTone) R.color.blue else R.color.text_color_gray_9
                                ),
                                nextStatusesList.size == 1
                            )

                            actionButton.onClick {
                                // The checks run in order. actionType "form" wins even for a
                                // CONFIRM button, opening the claim form instead of the guide
                                // dialog.
                                if (nextStatuses.actionType == "form") {
                                    // show status change form activity
                                    val orderNum = orderProduct.order?.orderNum.orEmpty()
                                    startClaimActivity(orderNum, orderProduct, currentStatus, nextStatuses)
                                } else if (isMainTone) {
                                    // show guide alert
                                    showConfirmGuideDialog(orderProduct, currentStatus, nextStatuses)
                                } else {
                                    // show confirm dialog
                                    showStatusChangeDialog(
                                        orderProduct.productOrderNum.orEmpty(),
                                        currentStatus,
                                        nextStatuses
                                    )
                                }
                            }

                            addView(actionButton)
                        }
                    }
                }
            }
        }
    }

    /**
     * disposables is cleared before super, while the view is still in its attached state; a
     * recycled card can still send later requests.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Builds one status button with a 100dp minimum width and a fixed 36dp height. The layout
     * params are LinearLayout params, sized by isWidthMatchParent.
     */
    private fun createActionButton(
        text: String,
        background: Drawable?,
        textColor: Int,
        isWidthMatchParent: Boolean
    ): AppCompatTextView {
        val actionButton = AppCompatTextView(context)

        actionButton.text = text
        actionButton.background = background
        actionButton.setTextColor(textColor)
        actionButton.textSize = 14F
        actionButton.minWidth = DisplayUtil.dpToPx(actionButton.context, 100F)
        actionButton.setNorvoviaTextFont()

        actionButton.gravity = Gravity.CENTER

        val layoutParams = when (isWidthMatchParent) {
            true -> LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(actionButton.context, 36F)
            )
            false -> LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dpToPx(actionButton.context, 36F)
            ).apply {
                // These margins are raw pixels passed to setMargins, unlike the dp-converted
                // height and minimum width.
                setMargins(10, 0, 10, 0)
            }
        }
        actionButton.layoutParams = layoutParams

        return actionButton
    }

    /**
     * The application context must be a NorvoviaApplication, or this cast throws
     * ClassCastException.
     */
    private fun getEnvironment(): Environment {
        return context.applicationContext.let {
            (it as NorvoviaApplication).appComponent().environment()
        }
    }

    /**
     * Only sets subscribeOn(io); each caller adds its own observeOn and subscribe, and adds the
     * result to disposables.
     */
    private fun postOrderStatus(
        orderProductOrderNum: String,
        orderStatus: OrderStatusBody
    ): Flowable<ResponseBody> {
        return getEnvironment().apiManager.create(MemberApi::class.java)
            .updateOrderProductStatus(
                orderProductOrderNum,
                orderStatus
            ).subscribeOn(Schedulers.io())
    }

    /**
     * Shown when no dialer resolves; the OK button only dismisses.
     */
    private fun showAppNotFoundDialog(storeName: String?, storePhoneNumber: String?) {
        val title = context.getString(R.string.app_not_found)
        val message =
            context.getString(R.string.call_app_not_found, storeName, storePhoneNumber)

        DialogManager.showDialog(context, title, message)
            .setPositiveButton(R.string.common_dialog_ok, OkClickListener)
            .show()
    }

    /**
     * The flow after OK is: show progress, post the CONFIRM status, then call
     * OrderProductReviewManager.fetchMyWriteReviews. Only its completion callback reports the
     * result. On a network error, progress is hidden and nothing else is shown. Cancel only
     * dismisses.
     */
    private fun showConfirmGuideDialog(
        orderProduct: OrderProducts,
        currentStatus: CurrentStatus,
        nextStatuses: NextStatuses
    ) {
        DialogManager.showGuideDialog(
            context,
            R.string.title_confirm_guide_dialog,
            R.string.message_confirm_guide_dialog
        )
            .setPositiveButton(
                R.string.common_dialog_ok
            ) { _, which ->
                delegate?.setProgressVisible(true)

                // This request is added to disposables, as is the one in showStatusChangeDialog.
                disposables.add(
                    postOrderStatus(
                        orderProduct.productOrderNum.toString(),
                        OrderStatusBody(currentStatus.status, nextStatuses.status, null, null, null, null)
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // The success result is reported only after this fetch completes,
                                // not directly on the status response.
                                OrderProductReviewManager.fetchMyWriteReviews(
                                    getEnvironment(),
                                    1,
                                    object :
                                        OrderProductReviewManager.ReviewDataCallback {
                                        override fun completeGetMyWriteReviewData() {
                                            // The delegate takes priority: it hides progress and
                                            // receives the order number, and the return skips the
                                            // fallback dialog.
                                            if (delegate != null) {
                                                delegate?.run {
                                                    setProgressVisible(false)
                                                    showBuyingConfirmed(
                                                        orderProduct.productOrderNum.toString()
                                                    )
                                                }
                                                return
                                            }
                                            AlertDialog.Builder(context)
                                                .setMessage(R.string.message_buying_confirmed)
                                                .setPositiveButton(R.string.common_dialog_ok, null)
                                                .setOnDismissListener {
                                                    // Without a delegate, dismissing the result dialog
                                                    // emits this product under the SHIP_DONE group.
                                                    OrderGroupFilterSubject.emitOrderGroupFilter(
                                                        orderProduct.productOrderNum.toString(),
                                                        OrderStatusGroup.SHIP_DONE
                                                    )
                                                }
                                                .show()
                                        }
                                    }
                                )
                            }, { throwable ->
                                Timber.e(throwable, "showCheckConfirmDialog: ")
                                // Only the delegate's progress is reset here; no error message
                                // reaches the user.
                                delegate?.setProgressVisible(false)
                            }
                        )
                )
            }
            .setNegativeButton(R.string.button_cancel, CancelClickListener).create().show()
    }

    /**
     * The whole OrderProducts goes through MemoryCache under "order_product" rather than through
     * the Intent. ClaimActivity starts only in the cache's onComplete callback, with the next
     * status, current status label and order number as extras.
     */
    private fun startClaimActivity(
        orderNum: String,
        orderProduct: OrderProducts,
        currentStatus: CurrentStatus,
        nextStatuses: NextStatuses
    ) {
        MemoryCache.put("order_product", orderProduct, object : MemoryCache.Callback {
            override fun onComplete() {
                context.startActivity(
                    Intent(context, ClaimActivity::class.java).apply {
                        putExtra("status", nextStatuses)
                        putExtra("current_status", currentStatus.status)
                        putExtra("order_num", orderNum)
                    }
                )
            }
        })
    }

    /**
     * DefaultWebActivity is started even when the URL or title is an empty string.
     */
    private fun openDeliveryTracking(
        trackingUrl: String,
        deliveryCompany: String
    ) {
        context.startActivity(
            Intent(context, DefaultWebActivity::class.java).apply {
                putExtra("url", trackingUrl)
                putExtra("title", deliveryCompany)
            }
        )
    }

    /**
     * The extra key is product_order_num, although the parameter is named orderNum; bind passes
     * productOrderNum here.
     */
    private fun openOrderDetails(orderNum: String) {
        context.startActivity(
            Intent(context, OrderDetailsActivity::class.java).apply {
                putExtra("product_order_num", orderNum)
            }
        )
    }

    /**
     * The detail event, cart point and entrance point are all recorded before the status check. A
     * product that cannot be opened is still counted.
     */
    private fun openProductDetails(product: PartnerProduct) {
        val analyticsTracker = getEnvironment().analyticsManager
        analyticsTracker.sendProductDetailEvent(product.store?.name, clickPoint.value, product.id)

        getEnvironment().analyticsManager.cartTracker.saveCartPoint(clickPoint.value)
        getEnvironment().analyticsManager.setEntrancePoint(clickPoint.value)
        // Only when isSaleOrSoldOut is true for the product's status does the details screen open,
        // followed by TickBus.publish(). Any other status shows the pay_error_message_buy toast
        // instead.
        if (ProductPricing.run { product.status.isSaleOrSoldOut() }) {
            context.startActivity(
                Intent(context, ProductDetailsActivity::class.java).apply {
                    putExtra("product_id", product.id)
                }
            )
            TickBus.publish()
        } else {
            context.showToast(R.string.pay_error_message_buy)
        }
    }

    /**
     * Used for non-form, non-CONFIRM next statuses. The request is built inline with the same body
     * shape as postOrderStatus; it is then mapped to the order number, and doFinally hides
     * progress after either success or error.
     */
    private fun showStatusChangeDialog(
        productOrderNum: String,
        currentStatus: CurrentStatus,
        nextStatuses: NextStatuses
    ) {
        // show confirm dialog
        val title = context.getString(R.string.claim_status_change)
        // A missing extraInfo gives an empty dialog message.
        val message = nextStatuses.extraInfo?.message ?: ""

        DialogManager.showStatusDialog(context, title, message)
            .setPositiveButton(
                R.string.common_dialog_ok
            ) { dialog, _ ->
                delegate?.setProgressVisible(true)
                // call post status to server
                disposables.add(getEnvironment().apiManager.create(MemberApi::class.java)
                    .updateOrderProductStatus(
                        productOrderNum,
                        OrderStatusBody(currentStatus.status, nextStatuses.status, null, null, null, null)
                    ).subscribeOn(Schedulers.io())
                    .map { productOrderNum }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { delegate?.setProgressVisible(false) }
                    .subscribe(
                        {
                            // success
                            DialogManager.showResultDialog(
                                context,
                                R.string.claim_status_change,
                                R.string.message_status_changed
                            )
                                .setPositiveButton(R.string.common_dialog_ok, null)
                                .setOnDismissListener {
                                    // After the result dialog is dismissed, the product is emitted
                                    // under the CLAIM group.
                                    OrderGroupFilterSubject.emitOrderGroupFilter(
                                        productOrderNum,
                                        OrderStatusGroup.CLAIM
                                    )
                                }
                                .show()
                        },
                        { Timber.e(it) }
                    ))
                // The status dialog closes as soon as the request is subscribed, without waiting
                // for the response.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.button_cancel, null).create().show()
    }

    /**
     * The order number and store name arrive already converted from null to empty strings by bind.
     */
    private fun openWriteQuestion(productOrderNum: String, storeName: String) {
        context.startActivity(
            Intent(context, WriteOrderQuestionActivity::class.java).apply {
                putExtra("product_order_num", productOrderNum)
                putExtra("store_name", storeName)
            }
        )
    }

    /**
     * Opens the editor only when that kind of review does not yet exist. For example,
     * WRITE_FAST_REVIEW with existReviewType.simple true fails the first branch. It also fails the
     * second, whose actions don't match, so the tap does nothing. A null reviewInfo counts as not
     * existing.
     */
    private fun openReviewScreen(orderProduct: OrderProducts, reviewAction: ReviewAction) {
        if (
            (
                (
                        reviewAction == ReviewAction.WRITE_FAST_REVIEW ||
                                reviewAction == ReviewAction.EDIT_AT_FAST_REVIEW
                        ) &&
                orderProduct.reviewInfo?.existReviewType?.simple != true
            ) ||
            (
                (
                        reviewAction == ReviewAction.WRITE_NORMAL_REVIEW ||
                                reviewAction == ReviewAction.EDIT_AT_PHOTO_REVIEW
                        ) &&
                orderProduct.reviewInfo?.existReviewType?.photo != true
            )
        ) {
            // As with claims, the item is handed over through MemoryCache, and the activity starts
            // in onComplete. A null reviewId is still put as an extra.
            MemoryCache.put("order_product", orderProduct, object : MemoryCache.Callback {
                override fun onComplete() {
                    context.startActivity(
                        Intent(context, WriteReviewActivity::class.java).apply {
                            putExtra("review_id", orderProduct.reviewInfo?.reviewId)
                            putExtra("review_type", reviewAction.label)
                        }
                    )
                }
            })
        }
    }

    /**
     * Shared, stateless listener that only dismisses the dialog; used by showAppNotFoundDialog.
     */
    private object OkClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Does the same as OkClickListener; used by the cancel button of the confirm guide dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
