/*
 * Binds an empty-category row whose button passes the item bound at tap time to one of two view
 * model types: ClosetFragmentViewModel gets onClickSimpleAdd and ClosetDetailCoordiTabViewModel
 * gets onItemClick.
 */
package com.norlanor.norvovia.ui.viewholders.closet

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.closet_detail.ClosetDetailCoordiTabViewModel
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.databinding.EmptyTypeBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.R.layout as LayoutIds

class ClosetBodyEmptyTypeViewHolder constructor(
    parent: ViewGroup,
    val viewModel: ViewModel? = null
) : BaseViewHolder2<EmptyTypeBinding>(parent, LayoutIds.closet_body_empty_type){
    override fun onBindView(item: Any) {
        binding.setVariable(28, item)
    }

    init{
        binding.clEmptyButton.onClick {
            // A null item, a null view model or another view model type does nothing, and any
            // exception from either handler is caught and discarded.
            binding.item?.let { item ->
                runCatching {
                    if(viewModel is ClosetFragmentViewModel){
                        viewModel.onClickSimpleAdd(item)
                    }
                    else if(viewModel is ClosetDetailCoordiTabViewModel){
                        viewModel.onItemClick(item)
                    }
                }
            }
        }
    }
}
