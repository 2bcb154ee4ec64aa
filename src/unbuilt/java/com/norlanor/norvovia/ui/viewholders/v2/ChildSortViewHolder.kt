/*
 * Renders one sort option row and, when a sort bottom sheet view model is supplied, passes taps on
 * the row to that view model as the chosen option.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.viewmodels.SortBottomSheetViewModel
import com.norlanor.norvovia.utils.ViewUtils
import uh.SortOption
import com.norlanor.norvovia.databinding.ChildSortBinding

class ChildSortViewHolder(parent: ViewGroup, viewModel: ViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, com.norlanor.norvovia.R.layout.child_sort) {
    init {
        // With any other view model, or none, the row gets no click listener. The type check also
        // smart-casts viewModel so onSortSelected can be called.
        if (viewModel is SortBottomSheetViewModel) {
            ViewUtils.setOnSafeClickListener(itemView) {
                val item: SortOption = (binding as ChildSortBinding).item ?: return@setOnSafeClickListener
                runCatching {
                    viewModel.onSortSelected(item)
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
