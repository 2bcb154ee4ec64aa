package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ReviewTextTagFilterBinding

class ReviewTextTagFilterViewHolder : BaseViewHolder2<ReviewTextTagFilterBinding> {
    /**
     * The view model is bound once here, not per item, so every bound item shares it. A null one
     * leaves the variable unset.
     */
    constructor(parent: ViewGroup, viewModel: ViewModel? = null) : super(
        parent,
        R.layout.review_text_tag_filter
    ) {
        // data binding variable id of the view model
        viewModel?.let { binding.setVariable(BR.viewModel, it) }
        setLifecycleOwner()
    }

    override fun onBindView(item: Any) {
        // data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }
}
