/*
 * Filter row for a closet detail product list whose brand switch pushes the binding's current
 * filter state into ClosetDetailProductTabViewModel.updateFilter. The view model is bound once at
 * construction, and only when it has that type.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_detail.ClosetDetailProductTabViewModel
import com.norlanor.norvovia.onClick as setOnClick
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ClosetMoreProductFilterBinding

class ClosetMoreProductFilterViewHolder(
    parent: ViewGroup,
    val viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.closet_more_product_filter) {

    init {
        if (viewModel is ClosetDetailProductTabViewModel) {
            // Only in this branch is the lifecycle owner set, right before the view model goes
            // into the binding.
            setLifecycleOwner()
            // 59 is the data binding variable id of the view model
            (binding as ClosetMoreProductFilterBinding).setVariable(59, viewModel)
        }

        (binding as ClosetMoreProductFilterBinding).clBrandFilterRoot.swBrandFilter.setOnClick {
            (binding as ClosetMoreProductFilterBinding).closetProductFilterState?.let { closetProductFilterState ->
                try {
                    // A null filter state or another view model type makes the click a no-op;
                    // exceptions from updateFilter are swallowed.
                    if (viewModel is ClosetDetailProductTabViewModel) {
                        viewModel.updateFilter(closetProductFilterState)
                    }
                } catch (e: Throwable) {
                    // failures are ignored
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetMoreProductFilterBinding).setVariable(28, item)
    }
}
