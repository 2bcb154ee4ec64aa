/*
 * Shows the empty-state row of a review list: the base holder inflates the review_empty layout,
 * and each bind hands the item to that layout's binding.
 */
package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ReviewEmptyBinding

class ReviewEmptyViewHolder(
    parent: ViewGroup,
) : BaseViewHolder2<ReviewEmptyBinding>(parent, R.layout.review_empty) {
    override fun onBindView(item: Any) {
        // data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }
}
