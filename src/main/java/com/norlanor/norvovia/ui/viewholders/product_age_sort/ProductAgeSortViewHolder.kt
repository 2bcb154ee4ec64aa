/*
 * Shows one age-sort option row, and a tap on its root selects that option through the bottom
 * sheet's view model unless it is already selected.
 */
package com.norlanor.norvovia.ui.viewholders.product_age_sort

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.product_age_sort.ProductAgeSortBottomSheetViewModel
import com.norlanor.norvovia.onClick as clicks
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ProductAgeSortBinding

class ProductAgeSortViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ProductAgeSortBinding>(parent, R.layout.product_age_sort) {

    init {
        setLifecycleOwner()

        binding.clRoot.clicks {
            // The tapped option is the model currently held in the binding's viewModel variable,
            // and with none set the tap is ignored.
            val model = binding.viewModel ?: return@clicks

            // A null selected state counts as not selected, so the tap goes through.
            if (model.getSelectedState()?.value == true) return@clicks

            // A null view model or one of any other type leaves the tap without effect.
            if (viewModel is ProductAgeSortBottomSheetViewModel) {
                viewModel.selectModel(model)
            }
        }
    }

    override fun onBindView(item: Any) {
        // 아이템 데이터 바인딩 변수 (id 28)
        binding.setVariable(BR.item, item)
    }
}
