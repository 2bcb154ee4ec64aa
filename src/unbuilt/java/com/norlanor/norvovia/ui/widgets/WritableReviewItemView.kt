/*
 * Shows one ordered product in a review list. bindOrderProduct fills in the product text and
 * image, then shows exactly one of two button areas: review buttons when a review can be created,
 * otherwise one button for each allowed CONFIRM next status. A review tap logs a writing-start
 * event through openReviewWriter and then tells the delegate. A status tap goes through a
 * confirmation dialog to requestOrderStatusChange, which calls the repository off the main thread
 * and posts loading, success and error results back to the view. Pending requests are held in
 * disposables and cleared when the view detaches.
 */
package com.norlanor.norvovia.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import repository.OrderRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.norvovia.model.body.OrderStatusV3Body
import com.norvovia.model.entity.NextStatusesEntity
import com.norvovia.model.entity.OrderProductsEntity
import com.norvovia.model.entity.PartnerProductEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.OrderStatusEnum
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.enums.WriteReviewType
import com.norlanor.norvovia.models.write_review.WriteReviewIntentModel
import utils.DateFormatter
import utils.DensityUtils
import utils.SchedulerProvider
import managers.AmplitudeManager
import managers.AnalyticsManager
import managers.UserContextV2Manager
import display.PriceFormatter
import display.ProductImageOptions
import display.ReviewGuideText
import io.CompositeDisposable
import javax.inject.Inject
import navigation.ProductNavigator
import extensions.getErrorMessage
import extensions.setupTextView
import databinding.ViewWritableReviewItemBinding
import rx.addTo
import resources.ColorResIds
import resources.DrawableResIds
import resources.StringRes
import resources.toLocalDateTime
import transitions.ImageTransitions
import views.setHighlightedText
import views.setOnSafeClickListener
import views.showToast
import java.util.Locale

class WritableReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseReviewItemView(context, attrs, defStyleAttr) {
    /**
     * Callbacks for the hosting screen. setLoading(true) and setLoading(false) bracket each status
     * request and are posted to the view's thread; onReviewButtonClicked runs after
     * openReviewWriter with the same fast flag.
     */
    interface ReviewItemDelegate {
        fun setLoading(isLoading: Boolean)
        fun onReviewButtonClicked(fast: Boolean, orderProduct: OrderProductsEntity)
        fun onStatusChangeSucceeded(orderProduct: OrderProductsEntity)
    }

    /**
     * Injected fields are lateinit, so injection must happen before any click or status request
     * reads them, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var amplitudeManager: AmplitudeManager

    @Inject
    lateinit var userContextV2Manager: UserContextV2Manager

    /**
     * Every call goes through ?., so with no delegate set the loading, review and success
     * callbacks are dropped and nothing else reports them.
     */
    var delegate: ReviewItemDelegate? = null
    /**
     * Used as the source value in onProductInfoClicked's analytics and user-context logging; the
     * host can override it per screen.
     */
    var clickPoint: FAenums = FAenums.POINT_VALUE_MY_REVIEWS

    /**
     * Inflated with attachToRoot true, so the layout is added as this view's child at
     * construction.
     */
    private val binding: ViewWritableReviewItemBinding =
        ViewWritableReviewItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val disposables = CompositeDisposable()

    init {
        setBackgroundResource(DrawableResIds.itemBackground)
    }

    override fun onDetachedFromWindow() {
        // Clearing here releases any status-change subscription still running when the view leaves
        // the window.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Each call rewrites every field it touches, so the view can be rebound to another product;
     * statusButtonContainer is emptied before buttons are added again.
     */
    fun bindOrderProduct(requestManager: RequestManager?, orderProduct: OrderProductsEntity) {
        binding.orderNumberTextView.text = context.getString(StringRes.orderNumberFormat, orderProduct.productOrderNum)
        orderProduct.order?.createdAt?.let { createdAt ->
            binding.orderDateTextView.text =
                DateFormatter.format(toLocalDateTime(createdAt))
        }

        // getOrNull keeps an empty or missing image list from throwing; a null URL is still passed
        // on to the image load.
        val imageUrl = orderProduct.product?.images?.main?.getOrNull(0)
        // A caller-supplied RequestManager is preferred; otherwise Glide is scoped to the image
        // view itself.
        if (requestManager != null) {
            requestManager.load(imageUrl)
                .transition(ImageTransitions.defaultTransition())
                .apply(ProductImageOptions.optionsFor(context))
                .into(binding.productImageView)
        } else {
            Glide.with(binding.productImageView)
                .load(imageUrl)
                .transition(ImageTransitions.defaultTransition())
                .apply(ProductImageOptions.optionsFor(context))
                .into(binding.productImageView)
        }

        binding.productNameTextView.text = orderProduct.product?.name
        binding.optionTextView.text = PriceFormatter.formatOption(
            context,
            orderProduct.option?.name,
            orderProduct.option?.selectedCount
        )
        binding.storeNameTextView.text =
            context.getString(StringRes.storeNameFormat, orderProduct.product?.store?.name)
        // Taps are ignored when the order product has no product entity.
        binding.productInfoContainer.setOnSafeClickListener {
            orderProduct.product?.let { partnerProductEntity ->
                onProductInfoClicked(partnerProductEntity)
            }
        }

        // The two containers are exclusive: one is set to GONE and the other to VISIBLE in each
        // branch.
        if (orderProduct.isReviewCreatable) {
            binding.statusButtonContainer.visibility = View.GONE
            binding.reviewButtonContainer.visibility = View.VISIBLE
            binding.fastReviewButton.bindReviewSummary(orderProduct.reviewInfo?.existReviewType)
            binding.normalReviewButton.bindReviewStatus(orderProduct.reviewInfo?.existReviewType)

            binding.fastReviewButton.setOnSafeClickListener {
                openReviewWriter(true, orderProduct)
                delegate?.onReviewButtonClicked(true, orderProduct)
            }
            binding.normalReviewButton.setOnSafeClickListener {
                openReviewWriter(false, orderProduct)
                delegate?.onReviewButtonClicked(false, orderProduct)
            }
            // The same variable is passed into the format string and later to setHighlightedText,
            // so the highlighted span always matches the text actually shown, including the
            // only-content replacement.
            var reviewGuideText = ReviewGuideText.getGuideText(context)
            orderProduct.reviewInfo?.let {
                // Shown only when the existing type is empty or only-content; a present reviewInfo
                // with a null existReviewType hides the guide, while a null reviewInfo shows it
                // through the run block below.
                binding.reviewGuideTextView.visibility =
                    if (orderProduct.reviewInfo?.existReviewType?.let { reviewType -> (reviewType.isEmptyReview || reviewType.isOnlyContentReview) } == true) View.VISIBLE else View.GONE
                if (orderProduct.reviewInfo?.existReviewType?.isOnlyContentReview == true) {
                    reviewGuideText = ReviewGuideText.getOnlyContentText(context)
                    binding.reviewGuideTextView.text = context.getString(StringRes.reviewGuideFormat, reviewGuideText)
                } else {
                    binding.reviewGuideTextView.text = context.getString(StringRes.reviewGuideFormat, reviewGuideText)
                }
            } ?: run {
                binding.reviewGuideTextView.visibility = View.VISIBLE
                binding.reviewGuideTextView.text =
                    context.getString(StringRes.reviewGuideFormat, reviewGuideText)
            }
            setHighlightedText(binding.reviewGuideTextView, reviewGuideText, ColorResIds.highlight, true)
        } else {
            binding.reviewButtonContainer.visibility = View.GONE
            // Without this, rebinding the same view would stack buttons from earlier products.
            binding.statusButtonContainer.removeAllViews()
            binding.statusButtonContainer.visibility = View.VISIBLE

            // Only next statuses that map to CONFIRM get a button; the status string is lowercased
            // with Locale.ROOT before lookup, and all other values are skipped.
            orderProduct.currentStatus?.let { currentStatus ->
                currentStatus.nextStatuses?.let { statuses ->
                    for (nextStatus in statuses) {
                        val statusEnum =
                            OrderStatusEnum.from(nextStatus.status?.lowercase(Locale.ROOT))
                        when (statusEnum) {
                            OrderStatusEnum.CONFIRM -> {
                                // A missing button label yields a button with empty text rather
                                // than no button.
                                val btnText = nextStatus.btnText ?: ""
                                val btn = createStatusButton(
                                    btnText,
                                    ContextCompat.getDrawable(
                                        binding.statusButtonContainer.context,
                                        DrawableResIds.statusButtonBackground
                                    ),
                                    ContextCompat.getColor(
                                        binding.statusButtonContainer.context,
                                        ColorResIds.highlight
                                    ),
                                    isWidthMatchParent = true
                                )
                                // The click captures this item's currentStatus and nextStatus, so
                                // the dialog and request use the pair shown on this button.
                                btn.setOnSafeClickListener {
                                    showStatusChangeConfirm(
                                        orderProduct,
                                        currentStatus,
                                        nextStatus
                                    )
                                }
                                binding.statusButtonContainer.addView(btn)

                            }
                            else -> {}
                        }

                    }
                }
            }
            // The guide text belongs only to the review branch, so it is hidden here.
            binding.reviewGuideTextView.visibility = View.GONE
        }
    }

    /**
     * Confirms before changing status; only the positive button starts the request, and the
     * negative button just dismisses.
     */
    private fun showStatusChangeConfirm(
        orderProduct: OrderProductsEntity,
        currentStatus: OrderProductsEntity.CurrentStatusEntity,
        nextStatus: NextStatusesEntity
    ) {
        AlertDialog.Builder(context)
            .setTitle(StringRes.orderConfirmTitle)
            .setMessage(StringRes.orderConfirmMessage)
            .setNegativeButton(StringRes.cancel, null)
            .setPositiveButton(StringRes.ok) { _, _ ->
                requestOrderStatusChange(
                    orderProduct,
                    currentStatus,
                    nextStatus
                )
            }
            .show()
    }

    /**
     * Builds a 36dp-high text button with a 100dp minimum width; a full-width button takes the
     * whole row, while a wrap-width one gets 10 pixel side margins (setMargins takes raw pixels,
     * not dp).
     */
    private fun createStatusButton(
        pText: String,
        pBackground: Drawable?,
        pTextColor: Int,
        isWidthMatchParent: Boolean
    ): AppCompatTextView {
        val btn = AppCompatTextView(context).apply {
            text = pText
            background = pBackground
            setTextColor(pTextColor)
            // The Kotlin textSize setter maps to setTextSize(float), so this value is in sp.
            textSize = 14f
            minWidth = DensityUtils.dpToPx(context, 100f)
            setupTextView(this)
            gravity = Gravity.CENTER
        }
        val lp = if (isWidthMatchParent)
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(btn.context, 36f)
            )
        else
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(btn.context, 36f)
            ).apply {
                setMargins(10, 0, 10, 0)
            }
        btn.layoutParams = lp
        return btn
    }

    /**
     * Used to show a failed status request's error text with a single OK button.
     */
    private fun showMessage(message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(StringRes.ok, null)
            .show()
    }

    /**
     * Returns without logging when the requested kind already exists: fast with a simple review
     * present, or normal with both content and photo present. Otherwise it logs the start event
     * that matches the resolved write type.
     */
    private fun openReviewWriter(isFast: Boolean, orderProduct: OrderProductsEntity) {
        if (isFast && orderProduct.reviewInfo?.existReviewType?.simple == true) {
            return
        }
        if (!isFast && orderProduct.reviewInfo?.existReviewType?.content == true && orderProduct.reviewInfo?.existReviewType?.photo == true) {
            return
        }
        val intentModel = WriteReviewIntentModel.resolveWriteType(orderProduct, isFast)
        when (intentModel) {
            WriteReviewType.FAST_WRITE -> {
                amplitudeManager.logEvent(FAenums.SIMPLE_REVIEW_WRITING_START) {
                    addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MY_ITEM_REVIEW)
                }
            }
            WriteReviewType.NORMAL_WRITE -> {
                amplitudeManager.logEvent(FAenums.DETAILED_REVIEW_WRITING_START) {
                    addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MY_ITEM_REVIEW)
                }
            }
            WriteReviewType.PHOTO_EDIT -> {
                amplitudeManager.logEvent(FAenums.PHOTO_REVIEW_WRITING_START) {
                    addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_MY_ITEM_REVIEW)
                }
            }
            // Editing after a simple review logs the detailed event but with a different point
            // value than a fresh detailed write.
            WriteReviewType.NORMAL_EDIT -> {
                amplitudeManager.logEvent(FAenums.DETAILED_REVIEW_WRITING_START) {
                    addParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_AFTER_SIMPLE_MY_ITEM_REVIEW)
                }
            }
            else -> {}
        }
    }

    /**
     * Sends the current and next status values for one product order number. If any of the three
     * is null it returns before subscribing, so no loading state, callback or message appears.
     */
    private fun requestOrderStatusChange(
        orderProduct: OrderProductsEntity,
        currentStatus: OrderProductsEntity.CurrentStatusEntity,
        nextStatus: NextStatusesEntity
    ) {
        val orderProductNum = orderProduct.productOrderNum ?: return
        val currentStatusValue = currentStatus.status ?: return
        val nextStatusValue = nextStatus.status ?: return
        val body = OrderStatusV3Body(
            currentStatusValue,
            nextStatusValue
        )
        orderRepository.updateOrderStatus(orderProductNum, body)
            .toFlowable()
            .doOnSubscribe {
                // Loading callbacks are posted because subscription and completion happen on the
                // io scheduler and no observeOn is applied; doFinally clears loading after
                // success, error or disposal.
                post { delegate?.setLoading(true) }
            }
            .doFinally {
                post { delegate?.setLoading(false) }
            }
            .subscribeOn(SchedulerProvider.io())
            .subscribe({
                // Success and error handlers also post, so the delegate and the dialog run on the
                // view's thread.
                post { delegate?.onStatusChangeSucceeded(orderProduct) }
            }, {
                post { showMessage(getErrorMessage(it, context)) }
            })
            .addTo(disposables)
    }

    /**
     * Logs the click to three analytics calls, then opens the product only when its status is on
     * sale or sold out, or shows an unavailable toast otherwise. The Amplitude and user-context
     * logs run in both cases.
     */
    private fun onProductInfoClicked(product: PartnerProductEntity) {
        analyticsManager.logProductClick(
            product.store?.name,
            clickPoint.value,
            product.id
        )
        analyticsManager.logImpression(clickPoint)
        analyticsManager.logEvent(clickPoint)

        if (ProductStatusEnum.isSaleOrSoldOut(product.status)) {
            ProductNavigator.openProduct(context, product.id)
        } else {
            showToast(
                context,
                StringRes.productUnavailable
            )
        }
        // The Amplitude point value is fixed here and does not follow clickPoint.
        amplitudeManager.logClick(
            AmplitudeManager.Destination.ITEM_DETAIL,
            FAenums.POINT_VALUE_MY_REVIEWS
        )
        // Records a product click with this product's id and clickPoint as the context source.
        userContextV2Manager.log {
            putProperty("action_object_type", "product")
            putProperty("action_object_id", product.id)
            putProperty("event_type", "click")
            putEnumProperty("context_source", clickPoint)
        }
    }
}
