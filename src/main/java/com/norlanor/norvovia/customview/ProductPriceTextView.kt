/*
 * Shows a product's price, or a sold-out or sale-stopped label in its place, with a second text
 * view that appears only when a price is displayed. Text appearances come from two styled
 * attributes with fallback styles and can be replaced later. setProduct picks the font, color and
 * text from the product's sale status, while setPrice writes only a formatted number.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.use
import androidx.core.widget.TextViewCompat
import com.norlanor.norvovia.R

import com.norlanor.norvovia.analytics.SaleStatus
import com.norlanor.norvovia.databinding.ViewProductPriceBinding
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.setNorvoviaTextFontBold
import com.norlanor.norvovia.setNorvoviaTextFontMedium

class ProductPriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewProductPriceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each color is resolved from resources on first use and cached in its Lazy.
     */
    private val normalTextColorLazy = lazy { ResourcesCompat.getColor(resources, R.color.black, null) }
    private val soldOutTextColorLazy = lazy { ResourcesCompat.getColor(resources, R.color.red, null) }
    private val disabledTextColorLazy = lazy { ResourcesCompat.getColor(resources, R.color.text_color_gray_6, null) }
    private val normalTextColor: Int
        get() = normalTextColorLazy.value
    private val soldOutTextColor: Int
        get() = soldOutTextColorLazy.value
    private val disabledTextColor: Int
        get() = disabledTextColorLazy.value

    init {
        // Attributes are read by index 0 and 1 of the ProductPriceTextView styleable, each with a
        // fallback style when absent, and use recycles the TypedArray after the block.
        context.obtainStyledAttributes(attrs, R.styleable.ProductPriceTextView).use {
            setPriceTextAppearance(it.getResourceId(0, R.style.NorvoViaText_H2_Bold))
            setUnitTextAppearance(it.getResourceId(1, R.style.NorvoViaText_Body_Medium))
        }
    }

    fun setPriceTextAppearance(@StyleRes resId: Int) {
        binding.priceTextView.run {
            TextViewCompat.setTextAppearance(this, resId)
        }
    }

    fun setUnitTextAppearance(@StyleRes resId: Int) {
        // The unit appearance is applied to originalPriceTextView, not to the price text.
        binding.originalPriceTextView.run {
            TextViewCompat.setTextAppearance(this, resId)
        }
    }

    fun setProduct(product: Product) {
        // Each branch sets the font, color, text and second view's visibility, so a reused view
        // keeps nothing from a previous product; any status other than SOLD_OUT or SALE_STOP shows
        // the formatted price.
        when (SaleStatus.fromLabel(product.status)) {
            SaleStatus.SOLD_OUT -> {
                binding.priceTextView.run {
                    setNorvoviaTextFontMedium()
                    setTextColor(soldOutTextColor)
                    setText(R.string.sold_out)
                }
                // No price is shown here, so GONE removes the second view from the layout as well
                // as hiding it.
                binding.originalPriceTextView.visibility = View.GONE
            }

            SaleStatus.SALE_STOP -> {
                binding.priceTextView.run {
                    setNorvoviaTextFontMedium()
                    setTextColor(disabledTextColor)
                    setText(R.string.sale_stop)
                }
                binding.originalPriceTextView.visibility = View.GONE
            }

            else -> {
                binding.priceTextView.run {
                    setNorvoviaTextFontBold()
                    setTextColor(normalTextColor)
                    text = NumberFormatter.instance.formatNumber(product.price)
                }
                binding.originalPriceTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the text and the second view's visibility change; font and color stay as the last
     * setProduct call left them, for example red medium after a sold-out product.
     */
    fun setPrice(price: Int) {
        binding.priceTextView.text = NumberFormatter.instance.formatNumber(price)
        binding.originalPriceTextView.run { visibility = View.VISIBLE }
    }
}
