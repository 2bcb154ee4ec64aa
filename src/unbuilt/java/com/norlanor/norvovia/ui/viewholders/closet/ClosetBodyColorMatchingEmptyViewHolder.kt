/*
 * Shows the empty colour-matching row and sends its filter button tap to whichever screen view
 * model was passed in. The item is only handed to the layout, and the tap depends on the view
 * model rather than on the item.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_detail.ClosetDetailCoordiTabViewModel
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.databinding.ColorMatchingEmptyBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.R.layout as LayoutIds

class ClosetBodyColorMatchingEmptyViewHolder constructor(
    parent: ViewGroup,
    val viewModel: ViewModel? = null
) : BaseViewHolder2<ColorMatchingEmptyBinding>(parent, LayoutIds.closet_body_color_matching_empty) {

    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    init {
        // Registered once at construction, so every later bind reuses this listener; a null view
        // model or any other ViewModel type makes the tap do nothing.
        binding.clColorFilterButton.onClick {
            if (viewModel is ClosetFragmentViewModel) {
                viewModel.onClickCloset()
            } else if (viewModel is ClosetDetailCoordiTabViewModel) {
                viewModel.onAddClick()
            }
        }
    }
}
