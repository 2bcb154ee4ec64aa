/*
 * A horizontal row that shows an option's quantity, starting at 1, with plus, minus and delete
 * buttons that report price changes to a CounterListener. The quantity is kept only as the text of
 * optionNameText, and every handler and buildSelectedOption parse it from there. The unit price is
 * productPrice plus the option's optionPrice, or plus 0 when optionData is null. Delete finds the
 * loRoot child tagged with key, removes it and subtracts unit price times quantity.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.deletable.CounterListener
import com.norlanor.norvovia.databinding.OptionInfoItemBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.onClick

class OptionCountView(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, var onItemTotalPriceStatusListener: CounterListener,
                      var productPrice: Int =0, var optionData: PartnerProduct.Info.Options.OptionsData.Data? = null, var loRoot: LinearLayout, var key: String, var optionId: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding: OptionInfoItemBinding = OptionInfoItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads and writes optionPriceText, and buildSelectedOption reports this value as
     * optionNameText.
     */
    var resultsWithOptionInfoOptionName: String
        get() = binding.optionPriceText.text.toString()
        set(name) {
            binding.optionPriceText.text = name
        }

    init {
        initView()
        bindButtonListeners()
    }

    private fun initView() {
        setBackgroundResource(R.color.background_color_white)
        minimumHeight = DisplayUtil.dpToPx(context, 36f)
        setPadding(0, DisplayUtil.dpToPx(context, 7f), 0, 0)
        orientation = HORIZONTAL
        weightSum = 100f
        // The count starts at 1, and the plus and minus guards keep it within 1..99.
        binding.optionNameText.text = "1"
    }

    private fun bindButtonListeners() {
        bindPlusButton(binding.rightButton)
        bindMinusButton(binding.leftButton)
        bindDeleteButton(binding.closeButton)
    }

    // Removes the row tagged with this view's key from the parent and subtracts its total price
    private fun bindDeleteButton(view: View) {
        view.onClick {
            for (i in 0 until loRoot.childCount) {
                if (loRoot.getChildAt(i).tag != null && loRoot.getChildAt(i).tag == key) {
                    loRoot.removeView(loRoot.getChildAt(i))
                    val optionCount = getOptionCount().toInt()
                    val unitPrice = productPrice + (optionData?.optionPrice ?: 0)
                    // For example, productPrice 1000, optionPrice 500 and a count of 3 subtract
                    // 4500.
                    if (optionCount in 1..99) {
                        onItemTotalPriceStatusListener.minus(unitPrice * optionCount)
                    }
                    // The loop range was fixed before the removal, so going on could read an index
                    // that no longer exists.
                    break
                }
            }
        }
    }

    private fun bindPlusButton(view: View) {
        view.onClick {
            val optionCount = getOptionCount().toInt()
            val unitPrice = productPrice + (optionData?.optionPrice ?: 0)
            // Caps the count at 99: at 98 it becomes 99 and adds one unit price, and at 99 nothing
            // changes.
            if (optionCount in 1..98) {
                binding.optionNameText.text = "${(optionCount.plus(1))}"
                onItemTotalPriceStatusListener.plus(unitPrice)
            }
        }
    }

    private fun bindMinusButton(view: View) {
        view.onClick {
            val optionCount = getOptionCount().toInt()
            val unitPrice = productPrice + (optionData?.optionPrice ?: 0)
            // At a count of 1 nothing changes, so only delete subtracts the last unit.
            if (optionCount in 2..99) {
                binding.optionNameText.text = "${(optionCount.minus(1))}"
                onItemTotalPriceStatusListener.minus(unitPrice)
            }
        }
    }

    /**
     * Returns the raw text, and callers call toInt, which throws if the text is not a number.
     */
    private fun getOptionCount() = binding.optionNameText.text.toString()


    /**
     * Packs optionId, the current count, optionData, the caller's type and the displayed name into
     * a SelectedOption.
     */
    fun buildSelectedOption(optionsType: String): PartnerProductWithSelectedOption.SelectedOption =
        PartnerProductWithSelectedOption.SelectedOption(optionId,
            selectedCount = binding.optionNameText.text.toString().toInt(),
            data = optionData,
            type = optionsType,
            optionNameText = resultsWithOptionInfoOptionName)
}
