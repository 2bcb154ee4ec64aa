/*
 * Feeds a spinner of partner product options from an in-memory list that callers fill with
 * addItems or addItem and shrink with clearItems or removeExtraItems. Row 0 is handled apart from
 * the rest: it cannot be picked, it never shows a stock field, and it gets its own text colour.
 * Later rows show a name, any positive extra price and, when allowed, a low-stock or sold-out
 * note. getDropDownView and getView build rows by the same rules and differ only in the colour of
 * row 0.
 */
package com.norlanor.norvovia.dialog.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.norlanor.norvovia.R
import com.norlanor.norvovia.manager.NumberFormatter
import com.norlanor.norvovia.models.responses.PartnerProductOptionSpinnerResponse
import com.norlanor.norvovia.databinding.ProductOptionsRowBinding

class PartnerOptionSpinnerAdapter(private val context: Context) : BaseAdapter() {
    private val items = arrayListOf<PartnerProductOptionSpinnerResponse>()
    /**
     * Only stored and read back through its accessors; neither row builder uses it.
     */
    private var selectedPosition: Int = 0

    fun addItems(spinnerDataList: List<PartnerProductOptionSpinnerResponse>) {
        items.addAll(spinnerDataList)
        notifyDataSetChanged()
    }

    fun addItem(response: PartnerProductOptionSpinnerResponse) {
        items.add(response)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
    }

    override fun getItem(position: Int): PartnerProductOptionSpinnerResponse {
        return items[position]
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * count is read once when the range is built, and each pass removes index 1. For example, 4
     * items give three removals and leave only item 0. An empty list or a single item skips the
     * loop.
     */
    fun removeExtraItems() {
        for (i in 1 until count) {
            items.removeAt(1)
        }
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Row 0 can never be chosen from the drop-down list; every later row can.
     */
    override fun isEnabled(position: Int): Boolean {
        return position > 0
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ProductOptionsRowBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = getItem(position)
        // Only a positive option price is shown; a price of zero or less hides the field.
        binding.secondText.text = if (item.optionPrice > 0) {
            NumberFormatter.formatWithPattern(
                item.optionPrice,
                context.getString(R.string.pay_product_option_plus_price)
            )
        } else {
            ""
        }
        binding.secondText.visibility = if (item.optionPrice > 0) View.VISIBLE else View.GONE
        // In the drop-down list, row 0 is drawn in Color.GRAY and never shows the stock field.
        if (position == 0) {
            binding.firstText.apply {
                setTextColor(Color.GRAY)
                text = item.optionName
            }
            binding.thirdText.visibility = View.GONE
        } else {
            binding.firstText.apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_9))
                text = item.optionName
            }
            binding.thirdText.apply {
                // Both conditions must hold, so with isStockCountVisible false even a count of 0
                // stays hidden.
                visibility = if (item.isStockCountVisible && item.stockCount < 10) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (visibility == View.VISIBLE) {
                    val stockCount = item.stockCount
                    // A count of 0 shows sold out and 1 to 9 shows the count in red; 10 or more
                    // hides the field.
                    if (stockCount == 0) {
                        // Only the 1-to-9 branch sets red, so the sold-out text keeps the layout's
                        // colour.
                        text = context.getString(R.string.sold_out)
                    } else if (stockCount < 10) {
                        setTextColor(ContextCompat.getColor(context, R.color.red))
                        text = context.getString(
                            R.string.pay_product_option_stock_count,
                            NumberFormatter.formatNumber(stockCount)
                        )
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Builds the row shown in the closed spinner. It follows the same rules as getDropDownView,
     * except that row 0 uses text_color_gray_9 instead of Color.GRAY and so matches the other
     * rows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ProductOptionsRowBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = getItem(position)
        binding.secondText.text = if (item.optionPrice > 0) {
            NumberFormatter.formatWithPattern(
                item.optionPrice,
                context.getString(R.string.pay_product_option_plus_price)
            )
        } else {
            ""
        }
        binding.secondText.visibility = if (item.optionPrice > 0) View.VISIBLE else View.GONE
        if (position == 0) {
            binding.firstText.apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_9))
                text = item.optionName
            }
            binding.thirdText.visibility = View.GONE
        } else {
            binding.firstText.apply {
                setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_9))
                text = item.optionName
            }
            binding.thirdText.apply {
                // A negative count also passes the under-10 check and takes the red branch,
                // showing that negative number.
                visibility = if (item.isStockCountVisible && item.stockCount < 10) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (visibility == View.VISIBLE) {
                    val stockCount = item.stockCount
                    if (stockCount == 0) {
                        text = context.getString(R.string.sold_out)
                    } else if (stockCount < 10) {
                        setTextColor(ContextCompat.getColor(context, R.color.red))
                        text = context.getString(
                            R.string.pay_product_option_stock_count,
                            NumberFormatter.formatNumber(stockCount)
                        )
                    }
                }
            }
        }
        return binding.root
    }
}
