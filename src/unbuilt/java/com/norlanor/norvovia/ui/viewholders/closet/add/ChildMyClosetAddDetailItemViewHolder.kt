/*
 * A list row that shows a detail entry through data binding and, when tapped, passes its bound
 * item to onItemSelected of the view model; a view model that is null or not a
 * MyClosetDetailSelectViewModel makes the tap do nothing.
 */
package com.norlanor.norvovia.ui.viewholders.closet.add

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_my.add.MyClosetDetailSelectViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ItemChildMyClosetAddDetailBinding

class ChildMyClosetAddDetailItemViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ItemChildMyClosetAddDetailBinding>(
    parent,
    LayoutIds.item_child_my_closet_add_detail
) {

    init {
        setLifecycleOwner()

        ViewUtils.setOnClick(binding.root) {
            if (viewModel is MyClosetDetailSelectViewModel) {
                // A null item skips the call, and any exception from the handler is caught and
                // dropped.
                binding.item?.runCatching { viewModel.onItemSelected(this) }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        binding.setVariable(28, item)
    }
}
