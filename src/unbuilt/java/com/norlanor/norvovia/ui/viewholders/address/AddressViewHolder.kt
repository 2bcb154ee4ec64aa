/*
 * Shows one address search result and reports a tap on it to the search-address bottom sheet's
 * view model. The click listener is set once in init and reads the bound item from the binding at
 * tap time.
 */
package com.norlanor.norvovia.ui.viewholders.address

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.address.SearchAddressBottomSheetViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.AddressBinding

class AddressViewHolder(
        parent: ViewGroup,
        viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_address) {
    init {
        // When no item is bound, or the view model is of another type, the tap does nothing.
        // Otherwise only the item's entity is passed on.
        ViewUtils.setSafeClickListener(itemView) {
            (binding as AddressBinding).item?.let {
                (viewModel as? SearchAddressBottomSheetViewModel)?.onItemSelected(it.entity)
            }
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
