/*
 * Renders a product price with an optional discount rate. Attributes read in init fix the text
 * styles, the margins and two flags, showDiscount and showPriceUnit, for the life of the view.
 * After that, one of four setters fills it. setProduct checks product status and can replace the
 * price with a sold-out or sale-stopped label, while setProductDetail and setProductV3 always show
 * a normal price. The three entity setters share the same discount logic: a rate of "0", an empty
 * rate or a missing rate hides both discount views, and so does showDiscount being false.
 */
package com.norlanor.norvovia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.ProductEntity
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.enums.ProductStatusEnum
import databinding.ProductPriceBinding
import extensions.ViewUtils
import format.PriceFormatter
import shared.ColorResIds
import shared.StringRes
import shared.StyleableRes
import shared.ThemeRes
import shared.formatPrice
import style.TextStyles

class ProductPriceTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The binding is inflated on first access, which is the first setter call in init. It is
     * attached with this view as parent, so the price layout becomes this ConstraintLayout's
     * child.
     */
    private val binding by lazy {
        ProductPriceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Both flags are read once in init and never change. showDiscount defaults to false and
     * showPriceUnit defaults to true.
     */
    private val showDiscount: Boolean
    private val showPriceUnit: Boolean

    /**
     * Each colour is resolved once, on first use, with no theme, and then reused across every
     * later bind.
     */
    private val normalTextColor: Int by lazy {
        ResourcesCompat.getColor(resources, ColorResIds.colorTextNormal, null)
    }

    private val soldOutTextColor: Int by lazy {
        ResourcesCompat.getColor(resources, ColorResIds.colorTextAccent, null)
    }

    private val disabledTextColor: Int by lazy {
        ResourcesCompat.getColor(resources, ColorResIds.colorTextDisabled, null)
    }

    init {
        // Every attribute is read from this TypedArray before it is recycled at the end of init,
        // so no attribute read may be placed after that call.
        val array = context.obtainStyledAttributes(attrs, StyleableRes.productPriceTextView)

        setPriceTextAppearance(
                array.getResourceId(StyleableRes.priceTextAppearance, ThemeRes.priceText)
        )

        setUnitTextAppearance(
                array.getResourceId(StyleableRes.unitTextAppearance, ThemeRes.priceUnitText)
        )

        setDisCountTextAppearance(
                array.getResourceId(StyleableRes.disCountTextAppearance, ThemeRes.disCountText)
        )

        setDisCountUnitTextAppearance(
                array.getResourceId(StyleableRes.disCountUnitTextAppearance, ThemeRes.disCountUnitText)
        )

        // These attribute values are plain integers treated as dp and converted by dpToPx. For
        // example, the default of 5 becomes 5 dp.
        setMarginDisCount2Price(array.getInteger(StyleableRes.marginDisCount2Price, 5))
        setMarginDisCount2Percent(array.getInteger(StyleableRes.marginDisCount2Percent, 2))
        showDiscount = array.getBoolean(StyleableRes.showDisCount, false)
        showPriceUnit = array.getBoolean(StyleableRes.showPriceUnit, true)
        // These calls set only the starting visibility. Each entity setter below sets the discount
        // views again, and setProduct also sets the unit view again.
        ViewUtils.setVisible(binding.tvDisCount, showDiscount)
        ViewUtils.setVisible(binding.tvDisCountUnit, showDiscount)
        ViewUtils.setVisible(binding.tvPriceUnit, showPriceUnit)
        binding.tvPrice.includeFontPadding = array.getBoolean(StyleableRes.priceIncludeFontPadding, false)
        array.recycle()
    }

    private fun setDisCountTextAppearance(resId: Int) {
        TextViewCompat.setTextAppearance(binding.tvDisCount, resId)
        // The accent colour is applied after the text appearance, so it replaces any colour the
        // appearance style defines.
        binding.tvDisCount.setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextAccent))
    }

    private fun setDisCountUnitTextAppearance(resId: Int) {
        TextViewCompat.setTextAppearance(binding.tvDisCountUnit, resId)
        binding.tvDisCountUnit.setTextColor(ContextCompat.getColor(context, ColorResIds.colorTextAccent))
    }

    /**
     * The cast needs tvDisCountUnit's parent to be a LinearLayoutCompat, or it throws
     * ClassCastException. Assigning layoutParams back is what applies the changed margin. This
     * setter writes the left margin, and setMarginDisCount2Price writes the right margin of the
     * same view.
     */
    private fun setMarginDisCount2Percent(margin: Int) {
        (binding.tvDisCountUnit.layoutParams as LinearLayoutCompat.LayoutParams).run {
            leftMargin = ViewUtils.dpToPx(margin)
            binding.tvDisCountUnit.layoutParams = this
        }
    }

    private fun setMarginDisCount2Price(margin: Int) {
        (binding.tvDisCountUnit.layoutParams as LinearLayoutCompat.LayoutParams).run {
            rightMargin = ViewUtils.dpToPx(margin)
            binding.tvDisCountUnit.layoutParams = this
        }
    }

    private fun setPriceTextAppearance(resId: Int) {
        TextViewCompat.setTextAppearance(binding.tvPrice, resId)
    }

    private fun setUnitTextAppearance(resId: Int) {
        TextViewCompat.setTextAppearance(binding.tvPriceUnit, resId)
    }

    /**
     * Only the text is replaced. Strike-through and colour stay as an earlier setProduct call left
     * them.
     */
    fun setPrice(price: Int) {
        binding.tvPrice.text = formatPrice(price)
    }

    fun setProduct(product: ProductEntity) {
        // SOLD_OUT and SALE_STOP both strike through the price, replace it with a label and hide
        // the unit. They differ only in the label and the colour.
        when (ProductStatusEnum.from(product.status)) {
            ProductStatusEnum.SOLD_OUT -> {
                binding.tvPrice.apply {
                    TextStyles.applyStrikeThrough(this)
                    setTextColor(soldOutTextColor)
                    setText(StringRes.soldOut)
                }
                binding.tvPriceUnit.apply {
                    visibility = View.GONE
                }
            }
            ProductStatusEnum.SALE_STOP -> {
                binding.tvPrice.apply {
                    TextStyles.applyStrikeThrough(this)
                    setTextColor(disabledTextColor)
                    setText(StringRes.saleStopped)
                }
                binding.tvPriceUnit.apply {
                    visibility = View.GONE
                }
            }
            else -> {
                // Every other status clears strike-through and restores the normal colour. Without
                // this, a view bound earlier to a sold-out product would keep the struck-out label
                // style. The unit view is shown again only when showPriceUnit is true.
                binding.tvPrice.apply {
                    TextStyles.clearStrikeThrough(this)
                    setTextColor(normalTextColor)
                    text = formatPrice(product.price)
                }
                binding.tvPriceUnit.apply {
                    visibility = if (showPriceUnit) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        if (showDiscount) {
            // A missing rate becomes "0", which the check below treats as no discount.
            var rate = product.discountRate ?: "0"
            // Drop the percent sign if present, otherwise normalise the numeric rate
            when {
                rq.m_2.N(rate, context.getString(StringRes.percent), false, 2, null) -> {
                    rate = rq.m_2.t0(rate, context.getString(StringRes.percent))
                }
                else -> {
                    // If toInt fails, the exception is swallowed and the rate text stays as given.
                    // For example, "015" becomes "15", "00" becomes "0" and is then hidden, and
                    // "abc" is kept and shown unchanged.
                    try {
                        rate = rate.toInt().toString()
                    } catch (e: NumberFormatException) {
                    }
                }
            }
            // A rate is shown only when it is non-empty and not exactly "0". The percent view is
            // shown or hidden together with the number.
            if (rate != "0" && rate.isNotEmpty()) {
                binding.tvDisCount.text = rate
                ViewUtils.updateVisibility(binding.tvDisCount, View.VISIBLE)
                ViewUtils.updateVisibility(binding.tvDisCountUnit, View.VISIBLE)
            } else {
                ViewUtils.updateVisibility(binding.tvDisCount, View.GONE)
                ViewUtils.updateVisibility(binding.tvDisCountUnit, View.GONE)
            }
        } else {
            ViewUtils.updateVisibility(binding.tvDisCount, View.GONE)
            ViewUtils.updateVisibility(binding.tvDisCountUnit, View.GONE)
        }
    }

    /**
     * Unlike setProduct, this setter checks no status and never changes tvPriceUnit. A unit hidden
     * by an earlier sold-out bind therefore stays hidden.
     */
    fun setProductDetail(detail: ProductDetailEntity) {
        binding.tvPrice.apply {
            TextStyles.clearStrikeThrough(this)
            setTextColor(normalTextColor)
            text = formatPrice(detail.price)
        }

        if (showDiscount) {
            var rate = detail.discountRate ?: "0"
            when {
                rq.m_2.N(rate, context.getString(StringRes.percent), false, 2, null) -> {
                    rate = rq.m_2.t0(rate, context.getString(StringRes.percent))
                }
                else -> {
                    try {
                        rate = rate.toInt().toString()
                    } catch (e: NumberFormatException) {
                    }
                }
            }
            if (rate != "0" && rate.isNotEmpty()) {
                binding.tvDisCount.text = rate
                ViewUtils.updateVisibility(binding.tvDisCount, View.VISIBLE)
                ViewUtils.updateVisibility(binding.tvDisCountUnit, View.VISIBLE)
            } else {
                ViewUtils.updateVisibility(binding.tvDisCount, View.GONE)
                ViewUtils.updateVisibility(binding.tvDisCountUnit, View.GONE)
            }
        } else {
            ViewUtils.updateVisibility(binding.tvDisCount, View.GONE)
            ViewUtils.updateVisibility(binding.tvDisCountUnit, View.GONE)
        }
    }

    /**
     * This follows setProductDetail but formats the price with PriceFormatter.format and reads the
     * rate from disCountRate.
     */
    fun setProductV3(product: ProductV3Entity) {
        binding.tvPrice.apply {
            TextStyles.clearStrikeThrough(this)
            setTextColor(normalTextColor)
            text = PriceFormatter.format(product.price)
        }

        if (showDiscount) {
            var rate = product.disCountRate ?: "0"
            when {
                rq.m_2.N(rate, context.getString(StringRes.percent), false, 2, null) -> {
                    rate = rq.m_2.t0(rate, context.getString(StringRes.percent))
                }
                else -> {
                    try {
                        rate = rate.toInt().toString()
                    } catch (e: NumberFormatException) {
                    }
                }
            }
            if (rate != "0" && rate.isNotEmpty()) {
                binding.tvDisCount.text = rate
                ViewUtils.updateVisibility(binding.tvDisCount, View.VISIBLE)
                ViewUtils.updateVisibility(binding.tvDisCountUnit, View.VISIBLE)
            } else {
                ViewUtils.updateVisibility(binding.tvDisCount, View.GONE)
                ViewUtils.updateVisibility(binding.tvDisCountUnit, View.GONE)
            }
        } else {
            ViewUtils.updateVisibility(binding.tvDisCount, View.GONE)
            ViewUtils.updateVisibility(binding.tvDisCountUnit, View.GONE)
        }
    }
}
