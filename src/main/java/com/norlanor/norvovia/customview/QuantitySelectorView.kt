/*
 * A ConstraintLayout quantity stepper created through its Builder: minus and plus step the integer
 * shown in description by one, between 1 and 99, and report each accepted step to the listener.
 * Init order matters: bindQuantityButtons attaches the handlers before updateStockText shows the
 * stock figure and performs a plus click, so that click runs the plus handler. buildSelectedOption
 * later reads the shown number as the chosen quantity.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.deletable.CounterListener
import com.norlanor.norvovia.databinding.ResultsWithOnlyQuantityViewBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.onClick

class QuantitySelectorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    builder: Builder
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ResultsWithOnlyQuantityViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val listener: CounterListener? = builder.listener
    /**
     * minus and plus report the value given to setCount, not a tally of clicks.
     */
    private val optionId: Int = builder.count
    private val selectedOptionData: PartnerProduct.Info.Options.OptionsData.Data? = builder.selectedOptionData
    private val productId: Int = builder.productId

    init {
        applyStyle()
        bindQuantityButtons()
        updateStockText()
    }

    private fun bindQuantityButtons() {
        binding.negativeButton.onClick {
            binding.description.run() {
                // description must hold an integer, since toInt throws NumberFormatException
                // otherwise.
                var curQuantity = text.toString().toInt()
                // At 1 the press is ignored and the listener is not called, so the quantity never
                // drops below 1.
                if (curQuantity in 2..99) {
                    curQuantity--
                    text = curQuantity.toString()
                    listener?.minus(optionId)
                }
            }
        }
        binding.positiveButton.onClick {
            binding.description.run() {
                var curQuantity = text.toString().toInt()
                // Accepts 0 through 98, so 98 steps to 99 and a press at 99 does nothing.
                if (curQuantity in 1..98 || curQuantity == 0) {
                    curQuantity++
                    text = curQuantity.toString()
                    listener?.plus(optionId)
                }
            }
        }
    }

    private fun applyStyle() {
        setBackgroundResource(R.drawable.bg_gray_color_square)
        minimumHeight = DisplayUtil.dpToPx(context, 36F)
    }

    private fun updateStockText() {
        binding.apply {
            // Shows 0 when the option data or its stock count is null.
            quantity.text = context.getString(
                R.string.pay_product_option_stock_count_with_info_view,
                NumberFormatter.formatNumber(selectedOptionData?.stockCount ?: 0)
            )
            // Runs the plus handler once during construction; a starting 0 becomes 1, and
            // listener.plus fires, since listener is assigned before init.
            positiveButton.performClick()
        }
    }

    /**
     * The quantity is parsed from the shown text, so it reflects the last accepted step; the other
     * values come from the builder and the orderId argument.
     */
    fun buildSelectedOption(orderId: String?): PartnerProductWithSelectedOption.SelectedOption {
        return PartnerProductWithSelectedOption.SelectedOption(
            productId,
            ArrayList(),
            binding.description.text.toString().toInt(),
            selectedOptionData,
            orderId,
            ""
        )
    }

    /**
     * Setters return the builder for chaining, and the properties are read-only outside it; unset
     * values stay null or 0, and build uses no attrs and the default style.
     */
    class Builder(private val context: Context) {
        var listener: CounterListener? = null
            private set
        var count : Int = 0
            private set
        var selectedOptionData: PartnerProduct.Info.Options.OptionsData.Data? = null
            private set
        var productId: Int = 0
            private set

        fun setListener(listener: CounterListener?): Builder {
            this.listener = listener
            return this
        }

        fun setSelectedOptionData(selectedOptionData: PartnerProduct.Info.Options.OptionsData.Data?): Builder {
            this.selectedOptionData = selectedOptionData
            return this
        }

        fun setProductId(productId: Int): Builder {
            this.productId = productId
            return this
        }

        fun setCount(count: Int): Builder {
            this.count = count
            return this
        }

        fun build() = QuantitySelectorView(context, builder = this)

    }

    companion object
}
