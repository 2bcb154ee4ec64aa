/*
 * Runs the closet simple-add action for a holder. When the holder's view model is a
 * ClosetFragmentViewModel, the bound item is passed to onClickSimpleAddItem.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.databinding.ChildClosetSimpleAddProductBinding

internal class AddProductAction(private val holder: ChildClosetSimpleAddProductViewHolder) : () -> Unit {
    override fun invoke() {
        (holder.viewModel as? ClosetFragmentViewModel)?.let { viewModel ->
            val item = (holder.binding as ChildClosetSimpleAddProductBinding).item
            // Nothing happens when no item is bound. Exceptions from the call are caught and
            // discarded.
            runCatching {
                item?.run(viewModel::onClickSimpleAddItem)
            }
        }
    }
}
