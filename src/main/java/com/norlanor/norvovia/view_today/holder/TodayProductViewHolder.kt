/*
 * Binds a grid product cell: first main image, store and product names, price through the price
 * view, a marker for the "today:new" list, a delivery label, an optional rating block and a pin
 * toggle seeded from PinIdCache. The showRating flag is fixed per holder at construction, so a
 * list chooses ratings by the holder it creates. Taps on the pin and on the cell go to the
 * optional TodayProductCallbacks with the list type string.
 */
package com.norlanor.norvovia.view_today.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.SpeedType
import com.norlanor.norvovia.databinding.ProductGridItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ProductViewBinder
import com.norlanor.norvovia.view_today.listener.TodayProductListener
import com.norlanor.norvovia.view_today.listener.TodayProductPinListener
import com.norlanor.norvovia.vibrate

/**
 * Both extra constructor arguments have defaults, so a holder built without them ignores taps and
 * never shows ratings.
 */
class TodayProductViewHolder(itemView: View, private val listener: TodayProductCallbacks? = null, private val showRating: Boolean = false) : RecyclerView.ViewHolder(itemView) {
    private val binding = ProductGridItemBinding.bind(itemView)

    interface TodayProductCallbacks : TodayProductPinListener, TodayProductListener

    fun bindProduct(type: String, product: Product) {
        product.info?.images?.main?.firstOrNull()?.let {
            Glide.with(binding.badgeIcon).load(it).transition(DrawableTransitionOptions.withCrossFade()).apply(GlideOptions.getCenterCropOptions()).into(binding.badgeIcon)
        } ?: run {
            // Clearing cancels an image request left from an earlier bind of this recycled view
            // before the drawable is emptied.
            Glide.with(binding.badgeIcon).clear(binding.badgeIcon)
            binding.badgeIcon.setImageDrawable(null)
        }
        binding.run {
            // Pin state is read from PinIdCache on every bind, so a recycled cell never keeps the
            // previous product's wishIcon.
            wishIcon.isSelected = PinIdCache.containsPinId(product.id)
            tagText.text = product.store.name
            discountText.text = product.name
            priceView.setPrice(product.price)

            soldOutIcon.visibility = if (type == "today:new") View.VISIBLE else View.GONE
            val shippingSpeed = product.shippingSpeed
            // The fast-delivery list always shows the delivery label
            if (type == "today:fast") {
                wishCountText.visibility = View.VISIBLE
            } else {
                // A null speed hides the label; any other value shows it, with the fast or delayed
                // text for FAST and SLOW.
                if (shippingSpeed != null) {
                    when (shippingSpeed) {
                        SpeedType.FAST -> {
                            wishCountText.setText(R.string.fast_delivery)
                        }
                        SpeedType.SLOW -> {
                            wishCountText.setText(R.string.delayed_delivery)
                        }
                        else -> {}
                    }
                    wishCountText.visibility = View.VISIBLE
                } else {
                    wishCountText.visibility = View.GONE
                }
            }

            // The rating block shows only when all three hold: showRating is true, the summary
            // exists and its reviewTotalCount is above zero; e.g. a summary with 0 reviews hides
            // it just like a missing summary.
            if (showRating) {
                product.orderProductReviewsSummaryData?.let { reviewsSummary ->
                    if (reviewsSummary.reviewTotalCount > 0) {
                        container.visibility = View.VISIBLE
                        ratingBar.rating = reviewsSummary.oneStarSatisfaction
                        reviewCountText.text = reviewsSummary.orderProductReviewAndExternalReviewSatisfactionValue
                        ProductViewBinder.setReviewCount(reviewCountText, reviewsSummary.reviewTotalCount)
                    } else {
                        container.visibility = View.GONE
                    }
                } ?: run {
                    container.visibility = View.GONE
                }
            } else {
                container.visibility = View.GONE
            }
        }

        // The listener learns the state before the toggle: tapping an unpinned icon vibrates,
        // sends false and then selects it; tapping a pinned icon sends true and then deselects it.
        // PinIdCache is not written here.
        binding.wishIcon.onClick { pin ->
            if (!pin.isSelected) {
                itemView.context.vibrate()
                listener?.onTodayProductPinClicked(type, pin.isSelected, product)
                pin.isSelected = true
            } else {
                listener?.onTodayProductPinClicked(type, pin.isSelected, product)
                pin.isSelected = false
            }
        }

        itemView.onClick {
            listener?.onTodayProductClicked(type, product)
        }
    }
}
