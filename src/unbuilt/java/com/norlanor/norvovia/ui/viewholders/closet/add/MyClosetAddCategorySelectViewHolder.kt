/*
 * A category row that shows a parent category with a hand-built set of its sub-categories under
 * it. On each bind, the header item is set through data binding, the old child views are cleared,
 * and one child row is inflated into flCategoryItems for each CategoryItem entry. Taps on the
 * header go to onCategorySelected and taps on a child go to onSubCategorySelected, both only when
 * the view model is a MyClosetCategorySelectViewModel.
 */
package com.norlanor.norvovia.ui.viewholders.closet.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_my.add.MyClosetCategorySelectViewModel
import com.norlanor.norvovia.utils.ViewUtils
import rg.CategoryItem
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ItemChildMyClosetAddCategoryBinding
import com.norlanor.norvovia.databinding.MyClosetAddCategorySelectBinding

class MyClosetAddCategorySelectViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) : BaseViewHolder2<MyClosetAddCategorySelectBinding>(
    parent,
    LayoutIds.item_my_closet_add_category_select
) {

    init {
        setLifecycleOwner()
        bindingRequestManager()
        ViewUtils.setOnClick(binding.clClosetAddCategoryRoot) {
            if (viewModel is MyClosetCategorySelectViewModel) {
                binding.item?.runCatching { viewModel.onCategorySelected(this) }
            }
        }

        // The view model is bound once here, so the layout can read it for every item this holder
        // shows later.
        if (viewModel is MyClosetCategorySelectViewModel) {
            // 59 is the data-binding variable id of the view model
            binding.setVariable(59, viewModel)
        }
    }

    /**
     * Inflates without attaching, so the container only supplies layout params, then binds the
     * model under id 28 and wires the tap; returns null when binding fails, so the caller adds
     * nothing.
     */
    private fun createItem(context: Context, model: CategoryItem): View? {
        val itemBinding = LayoutInflater.from(context).inflate(
            LayoutIds.item_child_my_closet_add_category,
            binding.flCategoryItems,
            false
        ).let { DataBindingUtil.bind<ItemChildMyClosetAddCategoryBinding>(it) }

        itemBinding?.let { childBinding ->
            childBinding.setVariable(28, model)
            ViewUtils.setOnClick(childBinding.root) {
                if (viewModel is MyClosetCategorySelectViewModel) {
                    childBinding.item?.runCatching { viewModel.onSubCategorySelected(this) }
                }
            }
        }

        return itemBinding?.root
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        binding.setVariable(28, item)

        // Clears rows left from the item this recycled holder showed before; without this,
        // children would pile up across binds, e.g. two binds of three sub-categories would show
        // six.
        binding.item?.let { categoryItem ->
            binding.flCategoryItems.removeAllViews()
            categoryItem.items.forEach {
                // Entries that are not CategoryItem are skipped.
                if (it is CategoryItem) {
                    createItem(itemView.context, it)?.runCatching {
                        binding.flCategoryItems.addView(this)
                    }
                }
            }
        }

    }
}
