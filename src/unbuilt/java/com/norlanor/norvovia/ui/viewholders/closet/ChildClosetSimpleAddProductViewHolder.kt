/*
 * Shows an add-product button for a closet item through a Compose view in the binding. The content
 * is set once in init, and the button's add action is an AddProductAction tied to this holder.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import components.AddProductButton
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ChildClosetSimpleAddProductBinding

class ChildClosetSimpleAddProductViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_child_closet_simple_add_product) {

    init {
        (binding as ChildClosetSimpleAddProductBinding).composeView.setContent {
            // The item is read from the binding each time this content composes.
            val item = (binding as ChildClosetSimpleAddProductBinding).item
            // When no item is bound, the button gets a null product.
            AddProductButton(product = item?.product, onAddItem = AddProductAction(this))
        }
    }

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }
}
