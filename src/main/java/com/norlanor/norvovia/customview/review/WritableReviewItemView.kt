/*
 * Renders one ordered product as a card and, depending on whether a review can be written, shows
 * either fast/normal review buttons with a point guide or order-status buttons built from the
 * product's next statuses. Tapping the product info records analytics and opens product details
 * only for products on sale or sold out. A review button first stores the order product in
 * MemoryCache and starts WriteReviewActivity once the cache reports completion. A confirm button
 * opens a guide dialog, sends the status change on the io scheduler, refetches page 1 of the
 * user's written reviews, and only then shows the purchase-confirmed message and emits order
 * events. Pending requests live in one CompositeDisposable that is cleared when the view leaves
 * the window.
 */
package com.norlanor.norvovia.customview.review

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.ReviewAction
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.databinding.ViewWritableReviewBinding
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.events.ProductOrderNumBus
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.manager.OrderProductReviewManager
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.OrderProducts
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.requests.OrderStatusBody
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_review.WriteReviewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

/**
 * Card meant for reuse: bindOrderProduct sets the visibility of both the review container and the
 * status-button container on every call, so a recycled card shows only the branch for its current
 * item.
 */
class WritableReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    private val binding = ViewWritableReviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Shared by every confirm request started from this card; onDetachedFromWindow clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Optional host hook. When it is null, loading is never toggled, and after a confirmation
     * ProductOrderNumBus is not published, only the order-group filter is emitted.
     */
    var delegate: LoadingDelegate? = null
    /**
     * Its value is sent as the entry point for the product-detail event, the cart tracker and the
     * analytics entrance point in openProductDetails.
     */
    var clickPoint = AnalyticsEvent.POINT_VALUE_MY_REVIEWS

    init {
        setBackgroundResource(R.drawable.bg_card)
    }

    fun bindOrderProduct(orderProduct: OrderProducts) {
        binding.productOrderNum.text =
            context.getString(R.string.product_order_num_format, orderProduct.productOrderNum)
        // The date is written only when createdAt is present; otherwise the view keeps whatever
        // text it already had.
        orderProduct.order?.createdAt?.let {
            binding.date.text = DateFormatter.formatKoreanDateTime(it.toDateTime())
        }
        // The first main image URL is loaded, or a null model when the product has no images.
        Glide.with(binding.productImage)
            .load(orderProduct.product?.images?.main?.firstOrNull())
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(context))
            .into(binding.productImage)
        binding.productName.text = orderProduct.product?.name
        binding.option.text = NumberFormatter.formatQuantity(
            context,
            orderProduct.option?.name,
            orderProduct.option?.selectedCount
        )
        binding.storeName.text =
            context.getString(R.string.store_name_format, orderProduct.product?.store?.name)

        // The tap does nothing when the order has no product.
        binding.productInfoContainer.onClick {
            orderProduct.product?.let { product -> openProductDetails(product) }
        }

        // Review-creatable items hide the status buttons entirely; otherwise the review buttons
        // are hidden and status buttons are rebuilt.
        if (orderProduct.isReviewCreatable) {
            binding.buttonsContainer.visibility = View.GONE
            binding.reviewButtonContainer.visibility = View.VISIBLE

            // 리뷰 종류에 따라 하위 버튼의 상태를 정의
            binding.fastReviewButton.updateFastReview(orderProduct.reviewInfo?.existReviewType)
            binding.normalReviewButton.updateState(orderProduct.reviewInfo?.existReviewType)

            // A non-null reviewId turns the tap into an edit. For example, reviewId 7 sends
            // EDIT_AT_FAST_REVIEW, and a null reviewId sends WRITE_FAST_REVIEW.
            binding.fastReviewButton.onClick {
                openReviewWriterFor(
                    orderProduct,
                    if (orderProduct.reviewInfo?.reviewId != null) {
                        ReviewAction.EDIT_AT_FAST_REVIEW
                    } else {
                        ReviewAction.WRITE_FAST_REVIEW
                    }
                )
            }
            binding.normalReviewButton.onClick {
                openReviewWriterFor(
                    orderProduct,
                    if (orderProduct.reviewInfo?.reviewId != null) {
                        ReviewAction.EDIT_AT_PHOTO_REVIEW
                    } else {
                        ReviewAction.WRITE_NORMAL_REVIEW
                    }
                )
            }

            // The guide defaults to the total point text. Only when a content-only review already
            // exists is it replaced by the simple-plus-photo point text. With no reviewInfo at
            // all, the guide is always shown with the total.
            var point = ReviewPointManager.formatTotalPoint(context)
            orderProduct.reviewInfo?.let {
                // The guide is shown for an empty review or a content-only review and hidden for
                // any other existing review type. Both text branches below use the same message
                // format and differ only by the point string.
                binding.reviewGuideTextView.visibility =
                    if (it.existReviewType.isEmptyReview() || it.existReviewType.isOnlyContentReview())
                        View.VISIBLE
                    else
                        View.GONE
                if (it.existReviewType.isOnlyContentReview()) {
                    point = ReviewPointManager.formatSimpleAndPhotoPoint(context)
                    binding.reviewGuideTextView.text =
                        context.getString(R.string.review_point_guide_message, point)
                } else {
                    binding.reviewGuideTextView.text =
                        context.getString(R.string.review_point_guide_message, point)
                }
            } ?: run {
                binding.reviewGuideTextView.visibility = View.VISIBLE
                binding.reviewGuideTextView.text =
                    context.getString(R.string.review_point_guide_message, point)
            }

            // The link matches the point string inside the guide text and styles it blue and
            // underlined, so it only takes effect if the formatted message contains that string
            // verbatim.
            val link = Link(point)
                .setTextColor(ContextCompat.getColor(context, R.color.blue))
                .setUnderlined(true)
                .setBold(false)

            LinkBuilder
                .on(binding.reviewGuideTextView)
                .addLink(link)
                .build()
        } else {
            binding.reviewButtonContainer.visibility = View.GONE

            // Existing buttons are cleared before rebuilding, so repeated binds do not stack
            // duplicate buttons.
            binding.buttonsContainer.removeAllViews()
            binding.buttonsContainer.visibility = View.VISIBLE
            // Only next statuses whose lowercased label maps to CONFIRM produce a button; every
            // other status, including a null one, adds nothing.
            orderProduct.currentStatus?.let { currentStatus ->
                currentStatus.nextStatuses?.forEach { statuses ->
                    when (OrderStatus.fromLabel(statuses.status?.lowercase(Locale.ROOT))) {
                        OrderStatus.CONFIRM -> {
                            // A missing button text becomes an empty label rather than skipping
                            // the button.
                            val confirmButton =
                                createButton(
                                    statuses.btnText ?: "",
                                    ContextCompat.getDrawable(
                                        binding.buttonsContainer.context,
                                        R.drawable.bg_round_stroke_blue
                                    ),
                                    ContextCompat.getColor(binding.buttonsContainer.context, R.color.blue),
                                    true
                                )
                            confirmButton.onClick {
                                showConfirmGuideDialogFor(orderProduct, currentStatus, statuses)
                            }
                            binding.buttonsContainer.addView(confirmButton)
                        }
                        else -> Unit
                    }
                }
            }

            binding.reviewGuideTextView.visibility = View.GONE
        }
    }

    /**
     * colorResId receives an already resolved color int from ContextCompat.getColor, not a
     * resource id, and is passed straight to setTextColor. With matchParent the button fills the
     * width; otherwise it wraps its content with 10-pixel (not dp) side margins. Both cases use a
     * 36dp height and a 100dp minimum width.
     */
    private fun createButton(
        buttonString: String,
        drawable: Drawable?,
        colorResId: Int,
        matchParent: Boolean
    ): AppCompatTextView {
        val confirmText = AppCompatTextView(context)
        confirmText.text = buttonString
        confirmText.background = drawable
        confirmText.setTextColor(colorResId)
        confirmText.textSize = 14f
        confirmText.minWidth = DisplayUtil.dpToPx(confirmText.context, 100f)
        confirmText.setNorvoviaTextFont()

        confirmText.gravity = Gravity.CENTER
        confirmText.layoutParams = if (matchParent) {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(confirmText.context, 36f)
            )
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(confirmText.context, 36f)
            ).also { it.setMargins(10, 0, 10, 0) }
        }

        return confirmText
    }

    /**
     * The request is returned unsubscribed with subscribeOn(io); the caller chooses the observing
     * thread and owns the subscription.
     */
    private fun requestOrderStatus(
        orderProductOrderNum: String,
        orderStatus: OrderStatusBody
    ) = environment()
        .apiManager
        .create(MemberApi::class.java)
        .updateOrderProductStatus(orderProductOrderNum, orderStatus)
        .subscribeOn(Schedulers.io())

    private fun environment(): Environment {
        // Assumes the application context is a NorvoviaApplication; any other application class
        // makes the cast throw.
        return (context.applicationContext as NorvoviaApplication)
            .component()
            .environment()
    }

    /**
     * Nothing is sent until the positive button is pressed. Cancel only dismisses the dialog.
     */
    private fun showConfirmGuideDialogFor(
        orderProduct: OrderProducts,
        currentStatus: OrderProducts.CurrentStatus,
        nextStatuses: OrderProducts.CurrentStatus.NextStatuses,
    ) {
        DialogManager.createDialog(
            context,
            R.string.title_confirm_guide_dialog,
            R.string.message_confirm_guide_dialog
        )
            .setPositiveButton(R.string.common_dialog_ok) { _, _ ->
                delegate?.setLoading(true)
                // The body carries the current status and the chosen next status, with its
                // remaining four fields null; the subscription goes into the shared composite so
                // detaching cancels it.
                disposables.add(
                    requestOrderStatus(
                        orderProduct.productOrderNum.toString(),
                        OrderStatusBody(currentStatus.status, nextStatuses.status, null, null, null, null)
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // After a successful status change, page 1 of the written reviews is
                            // fetched again. The confirmation UI appears only when that fetch
                            // reports completion, and the callback receives no data.
                            OrderProductReviewManager.fetchMyWriteReviews(
                                environment(),
                                1,
                                object : OrderProductReviewManager.ReviewDataCallback {
                                    override fun completeGetMyWriteReviewData() {
                                        // With a delegate, loading is cleared and
                                        // setBuyingConfirmed publishes both events on dismiss.
                                        // Without one, a plain dialog emits only the SHIP_DONE
                                        // filter.
                                        if (delegate != null) {
                                            delegate?.setLoading(false)
                                            setBuyingConfirmed(orderProduct.productOrderNum.toString())
                                        } else {
                                            AlertDialog.Builder(context)
                                                .setMessage(R.string.message_buying_confirmed)
                                                .setPositiveButton(R.string.common_dialog_ok, null)
                                                .setOnDismissListener {
                                                    OrderGroupFilterSubject.emitOrderGroupFilter(
                                                        orderProduct.productOrderNum.toString(),
                                                        OrderStatus.OrderStatusGroup.SHIP_DONE,
                                                    )
                                                }
                                                .show()
                                        }
                                    }

                                })
                        }, {
                            // On failure the error is logged and loading is cleared; no message is
                            // shown to the user.
                            Timber.e(it, "showCheckConfirmDialog: ")
                            delegate?.setLoading(false)
                        })
                )
            }
            .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun openProductDetails(product: PartnerProduct) {
        // All three analytics calls run before the sale check, so they are recorded even when the
        // toast is shown instead of the details screen.
        val analyticsManager = environment().analyticsManager
        analyticsManager.sendProductDetailEvent(
            product.store?.name,
            clickPoint.value,
            product.id,
        )
        environment().analyticsManager.cartTracker.saveCartPoint(clickPoint.value)
        environment().analyticsManager.setEntrancePoint(clickPoint.value)

        // Only sale or sold-out products open the details screen, followed by a TickBus publish.
        // Any other status shows the pay error toast.
        if (ProductPricing.run { product.status.isSaleOrSoldOut() }) {
            context.startActivity(
                Intent(
                    context,
                    ProductDetailsActivity::class.java
                ).apply {
                    putExtra("product_id", product.id)
                }
            )
            TickBus.publish()
        } else {
            context.showToast(R.string.pay_error_message_buy)
        }
    }

    /**
     * The guards below allow only the four fast or normal write/edit actions, and only when the
     * matching review kind is not already written.
     */
    private fun openReviewWriterFor(orderProduct: OrderProducts, reviewType: ReviewAction) {
        // 간편 리뷰가 이미 작성된 경우 간편 리뷰 작성 화면을 열지 않음
        if ((reviewType == ReviewAction.WRITE_FAST_REVIEW || reviewType == ReviewAction.EDIT_AT_FAST_REVIEW) && orderProduct.reviewInfo?.existReviewType?.simple == true) {
            return
        }

        // 포토 리뷰가 이미 작성된 경우 일반 리뷰 작성 화면을 열지 않음
        if ((reviewType == ReviewAction.WRITE_NORMAL_REVIEW || reviewType == ReviewAction.EDIT_AT_PHOTO_REVIEW) && orderProduct.reviewInfo?.existReviewType?.photo == true) {
            return
        }

        // 그 밖의 리뷰 종류는 작성 화면을 열지 않음
        if (reviewType != ReviewAction.WRITE_FAST_REVIEW && reviewType != ReviewAction.EDIT_AT_FAST_REVIEW &&
            reviewType != ReviewAction.WRITE_NORMAL_REVIEW && reviewType != ReviewAction.EDIT_AT_PHOTO_REVIEW
        ) {
            return
        }

        // The order product is handed over through MemoryCache under "order_product", and the
        // activity starts only in onComplete. review_id is null for a new review.
        MemoryCache.put(
            "order_product",
            orderProduct,
            object : MemoryCache.Callback {
                override fun onComplete() {
                    context.startActivity(
                        Intent(context, WriteReviewActivity::class.java)
                            .apply {
                                putExtra("review_id", orderProduct.reviewInfo?.reviewId)
                                putExtra("review_type", reviewType.label)
                            }
                    )
                }
            })
    }

    /**
     * The message dialog publishes the order number and then the SHIP_DONE filter when it is
     * dismissed, whichever way it closes.
     */
    private fun setBuyingConfirmed(productOrderNum: String) {
        AlertDialog.Builder(context)
            .setMessage(R.string.message_buying_confirmed)
            .setPositiveButton(R.string.common_dialog_ok, null)
            .setOnDismissListener {
                ProductOrderNumBus.publish(productOrderNum)
                OrderGroupFilterSubject.emitOrderGroupFilter(
                    productOrderNum,
                    OrderStatus.OrderStatusGroup.SHIP_DONE,
                )
            }
            .show()
    }

    override fun onDetachedFromWindow() {
        // clear() cancels pending status requests and keeps the composite usable for a recycled card.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * The host implements this to show or hide a loading state around the confirm request; it is
     * called with true before the request and false on success or error.
     */
    interface LoadingDelegate {
        fun setLoading(isLoading: Boolean)
    }
}
