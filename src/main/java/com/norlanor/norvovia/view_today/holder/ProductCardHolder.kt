/*
 * Binds one product card in the today list: thumbnail, stock label, pin badge, discount and
 * prices. bind works out availability once and uses it for both the stock label and the rootLayout
 * visibility. It reads the starting pin state from PinIdCache and installs click handlers that
 * report the row type and product to the listener. Each view is set again on every bind, so a
 * recycled card keeps nothing from its previous product.
 */
package com.norlanor.norvovia.view_today.holder

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.SpecialProductItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.utils.ProductViewBinder
import com.norlanor.norvovia.view_today.listener.TodayProductListener
import com.norlanor.norvovia.view_today.listener.TodayProductPinListener
import com.norlanor.norvovia.vibrate

class ProductCardHolder(itemView: View, private val listener: ProductCardListener?) : RecyclerView.ViewHolder(itemView) {

    private val binding = SpecialProductItemBinding.bind(itemView)

    interface ProductCardListener : TodayProductListener, TodayProductPinListener

    fun bind(type: String, product: Product) {
        binding.apply {
            // A product is unavailable when ProductPricing says it cannot be ordered or its stock
            // count is zero or negative; either condition alone is enough.
            val unavailable = !with(ProductPricing) { product.isOrderable() } || product.totalStockCount <= 0
            // Only the first main image is loaded; if info, images or main is null or the list is
            // empty, the previous product's picture is cleared.
            product.info?.images?.main?.firstOrNull()?.run {
                Glide.with(thumbnail)
                        .load(this)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(GlideOptions.getCenterCropOptions())
                        .into(thumbnail)
            } ?: run {
                Glide.with(thumbnail).clear(thumbnail)
                thumbnail.setImageDrawable(null)
            }
            countText.let {
                if (unavailable) {
                    it.visibility = View.GONE
                } else {
                    // A stock of 1 to 29 shows the red sold-out-soon label. For example, 12 gives
                    // the red label, while 30 gives the black label with the formatted count.
                    if (product.totalStockCount < 30) {
                        it.visibility = View.VISIBLE
                        it.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_rectangle_solid_red)
                        it.setText(R.string.sold_out_soon)
                    } else {
                        it.visibility = View.VISIBLE
                        it.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_rectangle_solid_black)
                        it.text = it.context.getString(R.string.stock_count_format, NumberFormatter.formatNumber(product.totalStockCount))
                    }
                }
            }
            // rootLayout is visible only for unavailable products, the reverse of countText, which
            // is hidden in that case.
            rootLayout.visibility = if (unavailable) View.VISIBLE else View.GONE
            badgeImage.isSelected = PinIdCache.containsPinId(product.id)
            ProductViewBinder.setDiscountText(discountText, product.discountRate)
            ratingText.text = product.name
            // titleText shows only when the coupon discount is positive. originalPriceText
            // subtracts that discount from the price, so a price of 10000 with 1500 off shows
            // 8500.
            titleText.visibility = if (product.discountPriceUsingCoupon > 0) View.VISIBLE else View.GONE
            originalPriceText.text = NumberFormatter.formatNumber(product.price - product.discountPriceUsingCoupon)
            // The OR keeps the existing paint flags and adds strikethrough, which stays on across
            // rebinds.
            priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            priceText.text = NumberFormatter.formatWithPattern(product.prevPrice, getString(R.string.price_format))
            badgeImage.onClick {
                // The listener gets the state from before the toggle, so false means a pin is
                // being added, and only adding vibrates.
                if (!it.isSelected) {
                    itemView.context.vibrate()
                    listener?.onTodayProductPinClicked(type, it.isSelected, product)
                    it.isSelected = true
                } else {
                    listener?.onTodayProductPinClicked(type, it.isSelected, product)
                    it.isSelected = false
                }
            }
        }
        itemView.onClick {
            listener?.onTodayProductClicked(type, product)
        }
    }
}
