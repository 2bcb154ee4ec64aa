/*
 * Displays one price category row in the coordi price filter and forwards taps on it to a view
 * model. The constructor calls setLifecycleOwner and bindingRequestManager, then attaches a click
 * handler only when the supplied view model is a CoordiPriceFilterFragmentViewModel. With any
 * other view model, or none, the row is display-only. onBindView stores the row's data in the
 * binding, and the handler reads it back from there on each tap.
 */
package com.norlanor.norvovia.ui.viewholders.v2.filter.coordi

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.coordi_filter.CoordiPriceFilterFragmentViewModel
import com.norlanor.norvovia.onClick as setClickListener
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildCoordiFilterPriceCategoryBinding

class ChildCoordiFilterPriceCategoryViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.child_coordi_filter_price_category) {

    init {
        setLifecycleOwner()
        bindingRequestManager()

        when (viewModel) {
            is CoordiPriceFilterFragmentViewModel -> {
                // The item is read from the binding at tap time, so a recycled row reports what
                // onBindView last set; a null item makes the tap do nothing.
                itemView.setClickListener {
                    (binding as ChildCoordiFilterPriceCategoryBinding).item?.let {
                        // An exception thrown by onCategoryClick is caught and dropped, so the tap
                        // never propagates it.
                        kotlin.runCatching {
                            viewModel.onCategoryClick(it)
                        }
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ChildCoordiFilterPriceCategoryBinding).setVariable(28, item)
    }
}
