/*
 * Lays out a store's name above one ProductItemView row per selected option, flattening every
 * product's options into separate rows. Each row wraps the product with a one-option list, which
 * is what ProductItemView reads through selectedOptions[0].
 */
package com.norlanor.norvovia.customview.productinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ProductInfoBackgroundBinding
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption

class StoreProductGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    storeName: String,
    partnerProductWithSelectedOptionList: List<PartnerProductWithSelectedOption>
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ProductInfoBackgroundBinding = ProductInfoBackgroundBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundResource(R.color.background_color_gray_1)
        orientation = VERTICAL
        with(binding) {
            binding.label.text = storeName
            // Only the last option of the last product gets isLast, which hides that row's
            // divider. Example: two products with 2 and 3 options give 5 rows, and only the fifth
            // has isLast; if the last product has no options, no row gets it.
            partnerProductWithSelectedOptionList.forEachIndexed { index, partnerProductWithSelectedOption ->
                partnerProductWithSelectedOption.selectedOptions.forEachIndexed { innerIndex, selectedOption ->
                    container.addView(ProductItemView(
                        context = context,
                        partnerProductWithSelectedOption = PartnerProductWithSelectedOption(
                            partnerProductWithSelectedOption.partnerProduct,
                            arrayListOf(selectedOption)
                        ),
                        isLast = run {
                            innerIndex == partnerProductWithSelectedOption.selectedOptions.lastIndex
                                    && index == partnerProductWithSelectedOptionList.lastIndex
                        }
                    ))
                }
            }
        }
    }
}
