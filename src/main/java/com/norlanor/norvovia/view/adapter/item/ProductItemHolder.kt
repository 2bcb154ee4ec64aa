/*
 * Binds one Product into a grid cell: name, image, price, store name, pin icon, delivery badge,
 * rank badge and review summary, each shown or hidden by a constructor flag. Taps on the item go
 * to the presenter's onProductClicked along with the three analytics points. Taps on the pin icon
 * call presenter pin or unpin and flip local state. The currentPosition and pinned fields are
 * recomputed on each bind and then read by the click handlers and by showProduct, which opens
 * ProductDetailsActivity.
 */
package com.norlanor.norvovia.view.adapter.item

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.SpeedType
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ProductGridItemBinding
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
import com.norlanor.norvovia.view.contract.ProductItemHolderContract
import com.norlanor.norvovia.view.presenter.ProductItemHolderPresenter
import com.norlanor.norvovia.view_product.ProductDetailsActivity

@BindToBaseView(ProductItemHolderPresenter::class)
class ProductItemHolder(
    itemView: View,
    private val isPinVisibility: Int = View.VISIBLE,
    private val isStoreNameVisibility: Int = View.VISIBLE,
    private val isVisibilityDeliveryStatusBadge: Int = View.GONE,
    private val rankVisibility: Int = View.GONE,
    private val currentViewSpacingValue: Int = 0,
    private val itemClickPoint: AnalyticsEvent,
    private val cartPoint: AnalyticsEvent,
    private val purchasePoint: AnalyticsEvent,
    private val itemPinPoint: AnalyticsEvent? = null
) : BaseViewHolder<ProductItemHolderContract.Presenter>(itemView),
    ProductItemHolderContract.View {

    /**
     * This getter reads appComponent.environment on every access instead of caching it.
     */
    private val environment: Environment get() = appComponent.environment
    private val binding = ProductGridItemBinding.bind(itemView)
    /**
     * This field holds the adapter position minus the spacing offset and feeds both the rank badge
     * and the detail Intent.
     */
    private var currentPosition = 0
    /**
     * This field mirrors whether this product's id is in PinIdCache and decides whether a tap pins
     * or unpins.
     */
    private var pinned = false

    override fun showPinned() {
        environment.pinManager.updateReviewPromptCount(itemView.context)
    }

    override fun showProduct(product: Product) {
        itemView.context.also {
            val intent = Intent(it, ProductDetailsActivity::class.java).apply {
                // The extra keys are plain string literals, so any reader of this Intent must use
                // exactly the same spellings.
                putExtra("product_id", product.id)
                putExtra("current_position", currentPosition)
                putExtra("view_spacing_value", currentViewSpacingValue)
            }
            startActivity(intent)
        }
    }

    override fun bindData(data: Any?) {
        // The bound data must be a Product; any other type makes this cast throw.
        val product = data as Product
        // With no adapter position, none of the content below is bound, and only the item click
        // listener is attached.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // The review block is hidden first so that a recycled cell shows it only when this
            // product has reviews.
            binding.container.visibility = View.GONE

            // For example, adapterPosition 5 with a spacing value of 2 gives currentPosition 3.
            currentPosition = adapterPosition - currentViewSpacingValue

            bindStoreName(product)
            bindPinState(product.id)
            bindShippingStatus(product)
            bindRankBadge()

            ProductViewBinder.also {
                it.loadProductImage(binding.badgeIcon, product)
                it.setProductName(binding.discountText, product)
            }
            binding.priceView.setProduct(product)

            // A null summary or a review count of 0 leaves the review container GONE from the
            // reset above.
            product.orderProductReviewsSummaryData?.also {
                if (it.reviewTotalCount > 0) {
                    binding.container.visibility = View.VISIBLE

                    binding.ratingBar.rating = it.oneStarSatisfaction
                    binding.reviewCountText.text =
                        it.orderProductReviewAndExternalReviewSatisfactionValue
                    ProductViewBinder.setReviewCount(
                        binding.nameText,
                        it.reviewTotalCount
                    )
                }
            }

            // Stop here while the hosting activity is being destroyed or finishing
            if (itemView.context is Activity) {
                val destroyed = (itemView.context as Activity).isDestroyed
                val finishing = (itemView.context as Activity).isFinishing
                // Returning here leaves both the pin listener and the item click listener below
                // unset for this bind.
                if (destroyed || finishing) return
            }

            // The tap flips the selected state and the pinned field right away. The pinned field
            // is refreshed from PinIdCache again on the next bind.
            binding.wishIcon.onClick {
                if (pinned) {
                    presenter.unpin(product.id)
                    it.isSelected = false
                    pinned = false
                } else {
                    itemView.context.vibrate()
                    presenter.pin(product, itemPinPoint)
                    it.isSelected = true
                    pinned = true
                }
            }
        }

        // This listener is replaced on each bind so that it captures the product currently bound.
        itemView.onClick {
            presenter.onProductClicked(product, itemClickPoint, cartPoint, purchasePoint)
        }
    }

    override fun showMessageRes(resId: Int) {
        showToast(resId)
    }

    fun bindRankBadge() {
        // When the flag is anything other than VISIBLE, the badge view's visibility is left as it
        // is.
        if (rankVisibility != View.VISIBLE) return
        binding.brandText.apply {
            // Badges are labelled 1 to 99; for example, currentPosition 3 shows "4", and position
            // 99 or higher hides the badge.
            if (currentPosition < 99) {
                visibility = View.VISIBLE
                text = "${currentPosition + 1}"
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindShippingStatus(product: Product) {
        // When badges are disabled, wishCountText is not touched at all, so it keeps whatever
        // visibility it had.
        if (isVisibilityDeliveryStatusBadge != View.VISIBLE) return
        val status = product.shippingSpeed

        if (status != null) {
            binding.wishCountText.visibility = View.VISIBLE
            when (status) {
                SpeedType.FAST -> binding.wishCountText.setText(R.string.fast_delivery)
                SpeedType.SLOW -> binding.wishCountText.setText(R.string.delayed_delivery)
            }
        } else {
            binding.wishCountText.visibility = View.GONE
        }
    }

    private fun bindPinState(productId: Long) {
        binding.wishIcon.apply {
            visibility = isPinVisibility
            if (isPinVisibility == View.VISIBLE) {
                // The cache is read again on every bind, so a pin made in another screen shows up
                // when this cell is rebound.
                pinned = PinIdCache.containsPinId(productId)
                // isSelected is assigned only when it differs from pinned, which skips redundant
                // state changes on the view.
                if (isSelected != pinned) {
                    isSelected = pinned
                }
            }
        }
    }

    private fun bindStoreName(product: Product) {
        binding.tagText.also {
            it.visibility = isStoreNameVisibility

            // The thumbnail follows the store-name flag only for brand stores and is hidden for
            // all other stores.
            if (product.store.isBrand) {
                binding.thumbnail.visibility = isStoreNameVisibility
            } else {
                binding.thumbnail.visibility = View.GONE
            }

            // This return leaves bindStoreName completely, so the store name text is set only when
            // the flag is VISIBLE.
            if (isStoreNameVisibility != View.VISIBLE) return
            ProductViewBinder.setStoreName(it, product)
        }
    }
}
