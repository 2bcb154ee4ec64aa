/*
 * Shows the review section of a product detail page and loads its data once per item. onBindView
 * makes the item the binding model and, if the item is not loaded yet, reqApi asks the review use
 * case about the item's product id. Each value the request emits goes into one of three fields,
 * and toUiModel merges them into a ProductDetailReviewPreviewModel only once all three are
 * present. That preview, or a lone summary, then updates the loading view and the review count.
 * The holder observes the lifecycle owner while attached, and ON_DESTROY releases the pending
 * request.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.norvovia.model.entity.reviews.ProductReviewSummaryEntity
import com.norvovia.model.ui.product_detail.ProductDetailOrderMemberMiddleModel
import com.norvovia.model.ui.product_detail.ProductDetailOrderReviewMiddleModel
import com.norvovia.model.ui.product_detail.ProductDetailReviewPreviewModel
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_detail.ProductDetailViewModel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.a_2
import com.norlanor.norvovia.databinding.ProductDetailReviewInfoV2Binding
import com.norlanor.norvovia.onClick as clicks
import io.reactivex.disposables.Disposable
import items.ProductDetailReviewItem
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.R.style as StyleRes
import ef.SchedulerProvider

class ProductDetailReviewInfoV2ViewHolder(parent: ViewGroup, private val viewModel: ViewModel? = null)
    : BaseViewHolder2<ProductDetailReviewInfoV2Binding>(parent, LayoutIds.product_detail_review_info_v2), LifecycleEventObserver {

    /**
     * Built lazily, so the tooltip is only created the first time the info icon is tapped.
     */
    private val orderCountToolTip: Balloon by lazy { initInfoTooltip(itemView.context) }
    /**
     * Kept so that a new request or ON_DESTROY can release the request still in flight.
     */
    private var apiDisposable: Disposable? = null
    private val getReviewV2UseCase by lazy { getEntryPoint().reviewV2UseCase() }
    /**
     * These three fields hold partial results of one request; reqApi clears them first so a
     * preview is never built from pieces of two requests.
     */
    private var orderMemberMiddleModel: ProductDetailOrderMemberMiddleModel? = null
    private var orderReviewMiddleModel: ProductDetailOrderReviewMiddleModel? = null
    private var reviewSummaryEntity: ProductReviewSummaryEntity? = null

    init {
        binding.setVariable(BR.viewModel, viewModel)

        // When already attached, the holder registers with the lifecycle at once; otherwise the
        // listener waits for the first attach and removes itself so it registers only once.
        if (ViewCompat.isAttachedToWindow(itemView)) {
            itemView.getLifecycleOwner()?.lifecycle?.addObserver(this)
        } else itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                itemView.removeOnAttachStateChangeListener(this)
                v.getLifecycleOwner()?.lifecycle?.addObserver(this@ProductDetailReviewInfoV2ViewHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })

        // Stops observing right away when not attached, and also once the view is detached
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            itemView.getLifecycleOwner()?.lifecycle?.removeObserver(this)
        }
        // On detach this listener unregisters the holder and removes itself, so a detached view no
        // longer receives lifecycle events.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                itemView.removeOnAttachStateChangeListener(this)
                v.getLifecycleOwner()?.lifecycle?.removeObserver(this@ProductDetailReviewInfoV2ViewHolder)
            }
        })

        binding.icInfo.clicks {
            Balloon.F0(orderCountToolTip, it, 0, 0, 6, null)
        }
        // Moving to review tab 0 only happens when the ViewModel is a ProductDetailViewModel; for
        // any other ViewModel, or null, the tap does nothing.
        binding.tvReviewCount.clicks {
            if (viewModel is ProductDetailViewModel) {
                viewModel.onReviewTabMoved(0)
            }
        }
    }

    /**
     * Clearing the field after calling a() makes repeated calls, from reqApi and ON_DESTROY,
     * harmless no-ops.
     */
    private fun closeApiDisposable() {
        apiDisposable?.a()
        apiDisposable = null
    }

    private fun initInfoTooltip(context: Context): Balloon {
        return Balloon.Builder(context)
                .W0(7)
                .T0(a_2.BOTTOM)
                .e1(10)
                .f1(10)
                .g1(8)
                .d1(8)
                .j1(9.0f)
                .i1(13.0f)
                .Y0(ContextCompat.getColor(context, ColorResIds.tooltipBackground))
                .k1(StyleRes.tooltipText)
                .h1(context.getString(StringRes.productOrderCountInfo))
                .build()
    }

    /**
     * Releases any earlier request and resets the partial results before marking the item as
     * loading, so stale responses cannot mix into the new preview.
     */
    private fun reqApi(item: ProductDetailReviewItem) {
        closeApiDisposable()
        orderMemberMiddleModel = null
        orderReviewMiddleModel = null
        reviewSummaryEntity = null
        item.setLoading(true)
        apiDisposable = getReviewV2UseCase.execute(item.product.id)
                .R {
                    when (it) {
                        is ProductDetailOrderMemberMiddleModel -> orderMemberMiddleModel = it
                        is ProductDetailOrderReviewMiddleModel -> orderReviewMiddleModel = it
                        is ProductReviewSummaryEntity -> reviewSummaryEntity = it
                    }
                    toUiModel(it, item)
                }
                .k(SchedulerProvider.mainThread())
                .z {
                    // A full preview hides the loading view and shows its total count; a summary
                    // entity alone only updates the count and leaves the shimmer running.
                    when (it) {
                        is ProductDetailReviewPreviewModel -> {
                            updateUi(item)
                            (viewModel as? ProductDetailViewModel)?.showReviewCount(it.totalCount)
                        }

                        is ProductReviewSummaryEntity -> (viewModel as? ProductDetailViewModel)?.showReviewCount(it.totalCount)
                    }
                }
                .x { updateUi(item) }
                .e0()
    }

    /**
     * Example: after the member and review models have arrived but not the summary, this returns
     * the incoming response unchanged; when the summary arrives, the preview is built, stored in
     * the item and its text, images and status are bound.
     */
    private fun toUiModel(responseModel: Any, item: ProductDetailReviewItem): Any {
        // Local copies are needed because mutable properties cannot be smart-cast to non-null
        // inside the check.
        val orderReviewMiddleModel = orderReviewMiddleModel
        val orderMemberMiddleModel = orderMemberMiddleModel
        val reviewSummaryEntity = reviewSummaryEntity
        return if (orderReviewMiddleModel != null && orderMemberMiddleModel != null && reviewSummaryEntity != null) {
            ProductDetailReviewPreviewModel.createModel(orderReviewMiddleModel.meta, orderReviewMiddleModel.list
                    , reviewSummaryEntity, orderMemberMiddleModel.list)
                    .also {
                        item.setPreviewModel(it)
                        item.bindText(itemView.resources, it)
                        item.bindImages(itemView.resources, it)
                        item.bindStatus(it)
                    }
        } else null ?: responseModel
    }

    /**
     * Stops and hides the shimmer, then rebinds so values written into the item appear, and tells
     * the ViewModel the item is bound.
     */
    private fun updateUi(item: ProductDetailReviewItem) {
        binding.loadingLayout.loadingView.apply {
            stopShimmer()
            visibility = View.GONE
        }
        // invalidateAll re-evaluates every binding expression, since the item's content changed
        // without the binding variable changing.
        binding.invalidateAll()
        (viewModel as? ProductDetailViewModel)?.onReviewItemBound(item)
    }

    override fun onBindView(item: Any) {
        // Other item types are ignored, and an item that is already loaded is not requested again
        // when a recycled row binds it.
        if (item !is ProductDetailReviewItem) return
        binding.setVariable(BR.model, item)
        if (!item.isLoaded()) reqApi(item)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY matters here: it releases the pending request so its callbacks no longer
        // reach this view.
        if (event == Lifecycle.Event.ON_DESTROY)
            closeApiDisposable()
    }
}
