/*
 * Binds a notice row by passing whatever item it gets straight to its data-binding layout, with no
 * type check and no other logic.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.WriteReviewNoticeBinding

class WriteReviewNoticeViewHolder(parent: ViewGroup) : BaseViewHolder2<WriteReviewNoticeBinding>(parent, R.layout.launch_list_v_write_review_notice) {

    override fun onBindView(item: Any) {
        // binding variable id of the item
        binding.setVariable(BR.item, item)
    }
}
