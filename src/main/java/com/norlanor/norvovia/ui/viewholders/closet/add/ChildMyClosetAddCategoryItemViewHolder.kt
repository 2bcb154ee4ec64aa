/*
 * A list row that shows a child category entry through data binding and, when tapped, hands its
 * bound item to the sub-category handler of the view model passed in, but only if that view model
 * is a MyClosetCategorySelectViewModel.
 */
package com.norlanor.norvovia.ui.viewholders.closet.add

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_my.add.MyClosetCategorySelectViewModel
import com.norlanor.norvovia.utils.ViewUtils
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ItemChildMyClosetAddCategoryBinding

class ChildMyClosetAddCategoryItemViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ItemChildMyClosetAddCategoryBinding>(
    parent,
    R.layout.item_child_my_closet_add_category
) {

    init {
        setLifecycleOwner()
        ViewUtils.setOnClick(itemView) {
            if (viewModel is MyClosetCategorySelectViewModel) {
                // A null item skips the call, and runCatching catches and drops any exception the
                // handler throws.
                binding.item?.runCatching { viewModel.onSubCategorySelected(this) }
            }
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }
}
