/*
 * Shows the member-info title row of an order review: binding holds the inflated
 * order_review_member_info_title layout, and each bind passes the item to that layout, whose
 * binding expressions do all the display work.
 */
package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.OrderReviewMemberInfoTitleBinding

class OrderReviewMemberInfoTitleViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.order_review_member_info_title) {

    private val titleBinding
        get() = binding as OrderReviewMemberInfoTitleBinding

    override fun onBindView(item: Any) {
        // 28: data-binding variable id of the bound item
        titleBinding.setVariable(BR.item, item)
    }
}
