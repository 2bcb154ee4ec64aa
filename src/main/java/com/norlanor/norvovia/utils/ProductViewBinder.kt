/*
 * Binds Product data to views: Glide image loading, discount and struck-through prices, sale
 * status, name, store and review count. ProductPricing's isSale check picks the image options and
 * clears the selected state on name and store views. SaleStatus.fromLabel picks the price label,
 * font and selected or enabled state. Each binder mutates the view passed in, and several return
 * it for chaining.
 */
package com.norlanor.norvovia.utils

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.ViewTarget
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.SaleStatus
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.setNorvoviaTextFontBold
import com.norlanor.norvovia.setNorvoviaTextFontMedium

object ProductViewBinder {
  fun loadProductImage(imageView: ImageView, product: Product): ViewTarget<ImageView, Drawable> {
    // Uses the first main image from product info, falling back to getResizedPhotoUrl only when
    // that chain yields null.
    val photoUrl = product.info?.images?.main?.firstOrNull()
        ?: product.getResizedPhotoUrl(imageView.context)

    val requestBuilder = Glide.with(imageView)
        .load(photoUrl)
        .transition(DrawableTransitionOptions.withCrossFade())

    // Products on sale get center-crop options; all others get the options from
    // borderedNoDiskCacheOptions.
    val options = if (with(ProductPricing) { product.status.isSale() }) {
      GlideOptions.getCenterCropOptions()
    } else {
      GlideOptions.borderedNoDiskCacheOptions(imageView.context)
    }

    return requestBuilder
        .apply(options)
        .into(imageView)
  }

  fun setDiscountText(textView: TextView, discountText: String?) {
    val displayText = discountText
        ?.let {
          when {
            // A trailing percent string is removed, so "30%" shows "30"; if the percent string
            // appears but not at the end, removeSuffix leaves the text unchanged.
            it.contains(textView.context.getString(R.string.percent)) -> it.removeSuffix(textView.context.getString(R.string.percent))
            else -> {
              try {
                // Converting through Int drops leading zeros, so "05" shows "5"; non-numeric text
                // is shown unchanged, and a null discount shows "0".
                it.toInt().toString()
              } catch (e: NumberFormatException) {
                it
              }
            }
          }
        }
        ?: 0.toString()

    textView.text = displayText
  }

  fun setStrikePrice(textView: TextView, strikePrice: Int): TextView = textView.apply {
    // OR keeps the existing paint flags and adds strike-through.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    text = NumberFormatter.formatWithPattern(strikePrice, context.getString(R.string.price_format))
  }

  fun setPriceStatus(textView: TextView, product: Product): TextView = textView.apply {
    when (SaleStatus.fromLabel(product.status)) {
      SaleStatus.SOLD_OUT -> {
        setNorvoviaTextFontMedium()
        // Sold out is selected and enabled, sale stop is neither, and any other status is enabled
        // but not selected and shows the price in bold.
        isSelected = true
        isEnabled = true
        setText(R.string.sold_out)
      }
      SaleStatus.SALE_STOP -> {
        setNorvoviaTextFontMedium()
        isSelected = false
        isEnabled = false
        setText(R.string.sale_stop)
      }
      else -> {
        setNorvoviaTextFontBold()
        isSelected = false
        isEnabled = true
        text = NumberFormatter.formatNumber(product.price)
      }
    }
  }

  fun setProductName(textView: TextView, product: Product): TextView = textView.apply {
      text = product.name
      isSelected = !with(ProductPricing) { product.status.isSale() }
  }

  fun setReviewCount(textView: TextView, count: Int) {
    textView.text = when {
      // Zero shows nothing, and 1000 or more is capped, so 1500 shows "999+".
      count == 0 -> ""
      count < 1000 -> textView.context.getString(R.string.review_total_count_format, count.toString())
      else -> textView.context.getString(R.string.review_total_count_format, "999+")
    }
  }

  fun setStoreName(textView: TextView, product: Product): TextView = textView.apply {
    text = product.store.name
    isSelected = !with(ProductPricing) { product.status.isSale() }
  }
}
