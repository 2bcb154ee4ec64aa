/*
 * Binds one Product into a horizontal slide card. bindData keeps the product in a field,
 * recomputes currentPosition and the pin state, reattaches the pin listener, and fills the
 * delivery badge, rating, store name, image, name and price. The item click listener, attached
 * once in init, reads that field, so it always acts on the latest bound product. Pin taps go
 * straight to environment.pinManager and analyticsManager, not to the presenter. showProduct opens
 * ProductDetailsActivity and publishes on TickBus only for cards that are not recommendations.
 */
package com.norlanor.norvovia.view.adapter.item

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.SpeedType
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ItemProductForSlideBinding
import com.norlanor.norvovia.events.TickBus
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.ProductViewBinder
import com.norlanor.norvovia.vibrate
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.contract.SliderProductItemHolderContract
import com.norlanor.norvovia.view.presenter.SliderProductItemHolderPresenter
import com.norlanor.norvovia.view_product.ProductDetailsActivity

@BindToBaseView(SliderProductItemHolderPresenter::class)
class SliderProductItemHolder(
    itemView: View,
    private val isPinVisibility: Int,
    private val isDeliveryStatusBadgeVisible: Boolean,
    private val isRatingVisible: Boolean,
    private val currentViewSpacingValue: Int,
    private val itemClickPoint: AnalyticsEvent,
    private val purchasePoint: AnalyticsEvent,
    private val cartPoint: AnalyticsEvent,
    private val itemPinPoint: AnalyticsEvent?,
    private val isRecommended: Boolean
) : BaseViewHolder<SliderProductItemHolderContract.Presenter>(itemView),
    SliderProductItemHolderContract.View {
    /**
     * This getter reads appComponent.environment on every access instead of caching it.
     */
    private val environment: Environment get() = appComponent.environment
    private val binding = ItemProductForSlideBinding.bind(itemView)
    /**
     * These fields are aliases for views in the binding; the names differ from the binding's own
     * view names.
     */
    private val imageView: AppCompatImageView = binding.thumbnailImage
    private val storeNameView: AppCompatTextView = binding.soldOutText
    private val productNameView: AppCompatTextView = binding.nameText
    private val priceView = binding.priceView
    private val pinView: AppCompatImageView = binding.badgeImage

    /**
     * This field is null until the first bind that has a valid position, and the click handlers
     * skip their work while it is null.
     */
    private var product: Product? = null
    private var currentPosition = 0
    private var pinned = false

    init {
        // The listener is attached once and reads the product field when tapped, so a tap before
        // any bind does nothing.
        itemView.onClick {
            product?.also {
                presenter.onProductClicked(it, itemClickPoint, purchasePoint, cartPoint, isRecommended)
            }
        }
    }

    override fun showProduct(product: Product) {
        itemView.context.also {
            val intent = Intent(it, ProductDetailsActivity::class.java).apply {
                putExtra("product_id", product.id)
                putExtra("current_position", currentPosition)
                putExtra("view_spacing_value", currentViewSpacingValue)
                // Unlike the grid holder, this Intent also carries the item click analytics point.
                putExtra("prev_item_click_point", itemClickPoint)
            }
            // TickBus.publish runs before the activity is started, and only for cards that are not
            // recommended.
            if (!isRecommended)
                TickBus.publish()
            startActivity(intent)
        }
    }

    override fun bindData(data: Any?) {
        val product = data as Product
        // With no adapter position, the bind ends here, which leaves the stored product and all
        // views from the previous bind.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        this.product = product

        // For example, adapterPosition 4 with a spacing value of 1 gives currentPosition 3.
        currentPosition = adapterPosition - currentViewSpacingValue
        bindPrice(product)
        updatePinState(product.id)
        // The listener is reattached on every bind, and it reads pinned and product when tapped
        // rather than at bind time.
        bindPinButton()

        bindShippingStatus(product)
        bindRating(product)

        if (imageView.minimumHeight == 0) {
        }

        ProductViewBinder.also {
            it.loadProductImage(imageView, product)
            it.setProductName(productNameView, product)
        }
        priceView.setProduct(product)
    }

    private fun bindShippingStatus(product: Product) {
        if (isDeliveryStatusBadgeVisible) {
            // A null shippingSpeed falls through to the run block, which hides the badge.
            product.shippingSpeed?.also {
                binding.wishCountText.visibility = View.VISIBLE
                when (it) {
                    SpeedType.FAST -> binding.wishCountText.setText(R.string.fast_delivery)
                    SpeedType.SLOW -> binding.wishCountText.setText(R.string.delayed_delivery)
                }
            } ?: kotlin.run { binding.wishCountText.visibility = View.GONE }
        } else {
            binding.wishCountText.visibility = View.GONE
        }
    }

    private fun bindPinButton() {
        pinView.onClick { pin ->
            product?.also { current ->
                val id = current.id
                if (pinned) {
                    // Unpinning passes pinView to the pin manager together with the context and
                    // the product id.
                    environment.pinManager.deleteMyPinProduct(itemView.context, id, pinView)
                    pin.isSelected = false
                    pinned = false
                } else {
                    // Pinning needs a non-null store name; without one, this tap changes nothing,
                    // including the analytics event and the icon state.
                    product?.store?.name?.also {
                        itemView.context.vibrate()
                        environment.pinManager.sendMyPinProduct(itemView.context, id, pinView)
                        // The pin event sends the store name and the pin point's value, which is
                        // null when no itemPinPoint was given.
                        environment.analyticsManager.sendPinEvent(it, itemPinPoint?.value)
                        pin.isSelected = true
                        pinned = true
                    }
                }
            }
        }
    }

    private fun updatePinState(productId: Long) {
        pinView.apply {
            // Pin visibility is applied on every bind, but pinned is refreshed only when the icon
            // is VISIBLE.
            visibility = isPinVisibility
            if (isPinVisibility == View.VISIBLE) {
                // The pinned field is refreshed here on bind and by each pin or unpin tap.
                pinned = PinIdCache.containsPinId(productId)
                if (isSelected != pinned) {
                    isSelected = pinned
                }
            }
        }
    }

    private fun bindRating(product: Product) {
        binding.contentLayout.also { layout ->
            if (isRatingVisible) {
                // The rating layout is shown only when ratings are enabled, a summary exists, and
                // its review count is greater than 0; every other case hides it.
                product.orderProductReviewsSummaryData?.also { data ->
                    if (data.reviewTotalCount > 0) {
                        layout.visibility = View.VISIBLE
                        binding.ratingBar.rating = data.oneStarSatisfaction
                        binding.likeCountText.text = data.orderProductReviewAndExternalReviewSatisfactionValue
                        ProductViewBinder.setReviewCount(
                            binding.reviewCountText,
                            data.reviewTotalCount
                        )
                    } else {
                        layout.visibility = View.GONE
                    }
                } ?: kotlin.run { layout.visibility = View.GONE }
            } else {
                layout.visibility = View.GONE
            }
        }
    }

    private fun bindPrice(product: Product) {
        // This method sets only the store name text, through ProductViewBinder.
        ProductViewBinder.setStoreName(storeNameView, product)
    }

    override fun showMessageRes(resId: Int) {
        // Message resources coming from the contract are shown as a toast.
        showToast(resId)
    }

}
