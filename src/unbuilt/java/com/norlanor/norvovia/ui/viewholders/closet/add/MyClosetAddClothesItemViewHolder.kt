/*
 * A clothes row that shows a product through data binding and, when tapped, asks a
 * MyClosetResultSelectViewModel to toggle that product's selection; with any other view model, or
 * a null one, the tap does nothing.
 */
package com.norlanor.norvovia.ui.viewholders.closet.add

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_my.add.MyClosetResultSelectViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ItemMyClosetAddClothesBinding

class MyClosetAddClothesItemViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ItemMyClosetAddClothesBinding>(
    parent,
    LayoutIds.item_my_closet_add_clothes
) {

    init {
        setLifecycleOwner()
        bindingRequestManager()

        ViewUtils.setOnClick(binding.root) {
            if (viewModel is MyClosetResultSelectViewModel) {
                // A null item is ignored, and any exception from the toggle is caught and dropped.
                binding.item?.runCatching { viewModel.toggleProductSelection(this) }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        binding.setVariable(28, item)
    }
}
