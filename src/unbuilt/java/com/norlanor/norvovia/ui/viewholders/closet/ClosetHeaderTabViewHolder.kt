package com.norlanor.norvovia.ui.viewholders.closet

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_closet.ClosetFragmentViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ClosetHeaderTabBinding

class ClosetHeaderTabViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.closet_header_tab) {

    init {
        // Only a ClosetFragmentViewModel gets a lifecycle owner and variable 59. Any other view
        // model leaves both unset.
        if (viewModel is ClosetFragmentViewModel) {
            setLifecycleOwner()
            // 59 is the data binding variable id of the view model
            (binding as ClosetHeaderTabBinding).setVariable(59, viewModel)
        }
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        (binding as ClosetHeaderTabBinding).setVariable(28, item)
    }
}
