/*
 * Binds a product card whose images sit in a horizontal pager, plus store name, product name,
 * formatted price, a "today:new" marker, a delivery label and a pin toggle seeded from PinIdCache.
 * Taps on the pager and on the whole item both reach onTodayProductClicked with the list type
 * string. One ImagePagerAdapter per holder is refilled on every bind.
 */
package com.norlanor.norvovia.view_today.holder

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.SpeedType
import com.norlanor.norvovia.customview.ClickableNoSwipeableViewPager
import com.norlanor.norvovia.databinding.ItemNewProductBinding
import com.norlanor.norvovia.getString
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.view_today.adapter.ImagePagerAdapter
import com.norlanor.norvovia.view_today.listener.TodayProductListener
import com.norlanor.norvovia.view_today.listener.TodayProductPinListener
import com.norlanor.norvovia.vibrate

class TodayPagerViewHolder(itemView: View, private val listener: TodayPagerListener?) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemNewProductBinding.bind(itemView)
    var timer: CountDownTimer? = null

    interface TodayPagerListener : TodayProductListener, TodayProductPinListener

    /**
     * Created once with the holder and reused across binds; bindProduct empties and refills it for
     * each product.
     */
    val pagerAdapter = ImagePagerAdapter()

    fun bindProduct(type: String, product: Product) {
        binding.imagePager.adapter = pagerAdapter
        // Cleared before adding so a recycled holder doesn't append the new product's images to
        // the old ones; with no main images the pager ends up empty.
        pagerAdapter.clearUrls()
        product.info?.images?.main?.let {
            pagerAdapter.addUrls(it)
        }
        // Needed after changing the URL list so the pager redraws its pages.
        pagerAdapter.notifyDataSetChanged()

        binding.run {
            thirdImage.isSelected = PinIdCache.containsPinId(product.id)
            discountText.text = product.store.name
            priceText.text = product.name
            titleText.text = NumberFormatter.formatWithPattern(product.price, getString(R.string.price_format))
            secondImage.visibility = if (type == "today:new") View.VISIBLE else View.GONE

            val shippingSpeed = product.shippingSpeed
            // The fast-delivery list always shows the delivery label
            if (type == "today:fast") {
                brandText.visibility = View.VISIBLE
            } else {
                // Any non-null speed makes the label visible; a null speed hides it, so the label
                // doesn't stay shown from the product bound before.
                if (shippingSpeed != null) {
                    when (shippingSpeed) {
                        SpeedType.FAST -> brandText.setText(R.string.fast_delivery)
                        SpeedType.SLOW -> brandText.setText(R.string.delayed_delivery)
                        else -> {}
                    }
                    brandText.visibility = View.VISIBLE
                } else {
                    brandText.visibility = View.GONE
                }
            }

        }

        binding.imagePager.setOnItemClickListener(object : ClickableNoSwipeableViewPager.OnItemClickListener {
            override fun onItemClick(position: Int) {
                listener?.onTodayProductClicked(type, product)
            }
        })

        // The callback gets the pre-tap state: pinning vibrates and sends false, unpinning sends
        // true.
        binding.thirdImage.onClick { pin ->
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

    companion object {}
}
