/*
 * Shows one product option as a row: name, option name, count, thumbnail and a price that can drop
 * to a coupon-discounted amount with the original struck through. The init block fills the views,
 * with bindViews drawing the price once without a coupon, then sets the strike-through flag and
 * subscribes to ResetBus, whose events make setPriceData redraw the price with coupon data. The
 * subscription is held in disposables until the view is detached.
 */
package com.norlanor.norvovia.customview.productinfo

import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ProductInfoListItemBinding
import com.norlanor.norvovia.events.ResetBus
import com.norlanor.norvovia.manager.CouponCacheManager
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.ProductWithCoupons

class ProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val partnerProductWithSelectedOption: PartnerProductWithSelectedOption,
    private val isLast: Boolean = false
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: ProductInfoListItemBinding =
        ProductInfoListItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val disposables = CompositeDisposable()

    init {
        setBackgroundResource(R.color.background_color_gray_1)
        bindViews()
        strikeThroughPrevPrice()
        subscribePriceUpdates()
    }

    // on every bus event, looks up the coupon prices for this option and shows them on the main thread
    private fun subscribePriceUpdates() {
        // The lookup in map runs on whatever thread the bus emits on; only setPriceData is moved
        // to the main thread. An error is logged and, as RxJava does, ends this subscription.
        disposables.add(
            ResetBus.toObservable()
                .map { CouponCacheManager.findProductByOption(partnerProductWithSelectedOption) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::setPriceData,
                    Timber::e
                )
        )
    }

    private fun bindViews() {
        binding.productListItemNameText.text = partnerProductWithSelectedOption.partnerProduct?.name
        // Only the first selected option is read, so the list must hold at least one entry; an
        // empty list throws here.
        binding.purchaseOrderProductSubText.text = partnerProductWithSelectedOption.selectedOptions[0].optionName
        binding.wishCountLabel.text = context.getString(
            R.string.message_option_count,
            partnerProductWithSelectedOption.selectedOptions[0].selectedCount
        )
        // If building the image request throws, for example get(0) on an empty main image list,
        // the thumbnail gets a gray background instead.
        try {
            Glide.with(context)
                .load(partnerProductWithSelectedOption.partnerProduct?.info?.images?.main?.get(0))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(GlideOptions.roundedCorners1dp(context))
                .into(binding.productListItemThumbImage)
        } catch (e: Exception) {
            binding.productListItemThumbImage.setBackgroundColor(
                ContextCompat.getColor(context, R.color.text_color_gray_4)
            )
        }
        setPriceData(null)

        if (isLast) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
    }

    private fun setPriceData(productWithCoupons: ProductWithCoupons?) {
        val product = partnerProductWithSelectedOption.partnerProduct

        // A missing or non-orderable product shows the price format filled with a dash and hides
        // the second price.
        if (product == null || !with(ProductPricing) { product.isOrderable() }) {
            binding.productListItemDualPriceText.visibility = View.GONE
            binding.productInfoListItemTitleText.text = String.format(context.getString(R.string.price_format), "-  ")
            return
        }

        val prevPrice = ProductPricing.calculateTotalPrice(partnerProductWithSelectedOption)
        val appliedDiscountPriceWithCoupon = productWithCoupons?.appliedDiscountPriceWithCoupon
        // Each branch sets the second price's visibility and yields the main price text. Example:
        // a total of 20000 with a coupon discount of 3000 shows 20000 struck through and 17000 as
        // the main price; without a discount only 20000 is shown.
        binding.productInfoListItemTitleText.text = kotlin.run {
            if (appliedDiscountPriceWithCoupon != null) {
                binding.productListItemDualPriceText.visibility = View.VISIBLE
                binding.productListItemDualPriceText.text = NumberFormatter.formatWithPattern(
                    prevPrice,
                    context.getString(R.string.price_format)
                )
                val price = prevPrice - appliedDiscountPriceWithCoupon.toInt()
                NumberFormatter.formatWithPattern(
                    price,
                    context.getString(R.string.price_format)
                )
            } else {
                binding.productListItemDualPriceText.visibility = View.GONE
                NumberFormatter.formatWithPattern(
                    ProductPricing.calculateTotalPrice(partnerProductWithSelectedOption),
                    context.getString(R.string.price_format)
                )
            }
        }
    }

    private fun strikeThroughPrevPrice() {
        binding.productListItemDualPriceText.paintFlags = binding.productListItemDualPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun onDetachedFromWindow() {
        // Clearing disposes the price subscription; it is made only in init, so the view gets no
        // further price updates after a detach.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
