/*
 * A detail-selection row with two centred flexbox lists. Position reports from the fake list set
 * the bound item's expanded state and minimum height. The don't-know button flips the item's flag
 * and reports the new value, with the row's position, to a MyClosetDetailSelectViewModel.
 */
package com.norlanor.norvovia.ui.viewholders.closet.add

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.google.android.flexbox.JustifyContent
import com.norvovia.view.layoutmanager.SafeFlexboxLayoutManager
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_my.add.MyClosetDetailSelectViewModel
import com.norlanor.norvovia.utils.ViewUtils
import mq.CollectionUtils
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.MyClosetAddDetailSelectBinding

class MyClosetAddDetailSelectViewHolder(
    parent: ViewGroup,
    private val viewModel: ViewModel? = null
) : BaseViewHolder2<MyClosetAddDetailSelectBinding>(
    parent,
    LayoutIds.item_my_closet_add_detail_select
) {

    /**
     * Each list needs its own layout manager, because a RecyclerView layout manager can be
     * attached to only one RecyclerView at a time.
     */
    private val fakeLayoutManager by lazy {
        SafeFlexboxLayoutManager(itemView.context).apply {
            this.justifyContent = JustifyContent.CENTER
        }
    }
    private val layoutManager by lazy {
        SafeFlexboxLayoutManager(itemView.context).apply {
            this.justifyContent = JustifyContent.CENTER
        }
    }

    init {
        setLifecycleOwner()

        binding.rvFakeItems.layoutManager = fakeLayoutManager
        binding.rvItems.layoutManager = layoutManager

        fakeLayoutManager.setListener(object : SafeFlexboxLayoutManager.PositionListener {
            override fun onPositionChanged(
                lastPosition: Int,
                totalCount: Int,
                adapterPosition: String
            ) {
                binding.item?.let { item ->
                    val minHeightInPx = ViewUtils.dpToPx(43) * CollectionUtils.countRows(1, lastPosition)
                    item.setExpanded(true)
                    item.setMinHeight(minHeightInPx)
                    // Applies the new height at once instead of waiting for the next frame.
                    binding.executePendingBindings()
                }
            }
        })

        ViewUtils.setOnClick(binding.llCheckDontKnowButton) {
            val isSelected = binding.item?.dontKnowChecked
            // A missing or false flag gives true, and true gives false; if dontKnowChecked is
            // null, nothing is stored, but toggleItem still receives true.
            val valueToPass = isSelected?.value != true
            binding.item?.dontKnowChecked?.value = valueToPass

            if (viewModel is MyClosetDetailSelectViewModel) {
                viewModel.toggleItem(valueToPass, absoluteAdapterPosition)
            }
        }

        // 59 is the data-binding variable id of the view model
        binding.setVariable(59, viewModel)
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding variable id of the bound item
        binding.setVariable(28, item)
    }
}
