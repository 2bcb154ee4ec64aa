/*
 * Binds one product row of the sale list: thumbnail, store name, product name, discount, price and
 * previous price. Taps go to the presenter, which calls back openProductDetail with the product
 * id. The adapter must call setClickableAndPurchased before bindData. bindData reads both flags to
 * set the row's opacity, and the click handler reads clickable at tap time.
 */
package com.norlanor.norvovia.view_sale.adapter.item

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PrivateProductItemBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.utils.ProductViewBinder
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view_product.ProductDetailsActivity
import com.norlanor.norvovia.view_sale.contract.PrivateProductItemHolderContract
import com.norlanor.norvovia.view_sale.presenter.PrivateProductItemHolderPresenter

@BindToBaseView(PrivateProductItemHolderPresenter::class)
class PrivateProductItemHolder(itemView: View) :
    BaseViewHolder<PrivateProductItemHolderContract.Presenter>(itemView),
    PrivateProductItemHolderContract.View {

    private val binding = PrivateProductItemBinding.bind(itemView)
    /**
     * Both flags start false, so a row bound without setClickableAndPurchased is dimmed and
     * ignores taps.
     */
    private var clickable: Boolean = false
    private var purchased: Boolean = false

    override fun bindData(data: Any?) {
        val product = data as Product
        // Full opacity only when the row is clickable and not purchased; for example, clickable
        // true with purchased true gives 0.3.
        binding.root.alpha = if (clickable && !purchased) 1f else 0.3f
        // Prefers the first main image from the product info; if info, images or main is null, or
        // the list is empty, it falls back to the resized photo URL.
        val photoUrl = product.info?.images?.main?.firstOrNull() ?: product.getResizedPhotoUrl(itemView.context)
        Glide
            .with(binding.thumbnail)
            .load(photoUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(itemView.context))
            .into(binding.thumbnail)
        binding.ratingText.text = product.store.name
        binding.badgeText.text = product.name
        ProductViewBinder.setDiscountText(binding.titleText, product.discountRate)
        // Shows the price minus the coupon discount; for example, 20000 minus 3000 is formatted as
        // 17000.
        binding.originalPriceText.text = NumberFormatter
            .formatNumber(product.price - product.discountPriceUsingCoupon)
        ProductViewBinder.setStrikePrice(binding.priceText, product.prevPrice)
        itemView.onClick {
            if (clickable) {
                presenter.onProductItemClicked(product)
            }
        }
    }

    fun setClickableAndPurchased(isProductClickable: Boolean, isPurchased: Boolean) {
        clickable = isProductClickable
        purchased = isPurchased
    }

    override fun openProductDetail(productId: Long) {
        startActivity(Intent(itemView.context, ProductDetailsActivity::class.java).apply {
            putExtra("product_id", productId)
        })
    }

}
