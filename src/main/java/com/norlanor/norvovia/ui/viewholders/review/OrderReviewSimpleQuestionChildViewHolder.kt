/*
 * Shows one simple-question child row of an order review by passing each bound item to the
 * order_review_simple_question_child layout, whose binding expressions render it; the getter cast
 * assumes the base class inflated exactly that layout.
 */
package com.norlanor.norvovia.ui.viewholders.review

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.OrderReviewSimpleQuestionChildBinding

class OrderReviewSimpleQuestionChildViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.order_review_simple_question_child) {

    private val questionChildBinding
        get() = binding as OrderReviewSimpleQuestionChildBinding

    override fun onBindView(item: Any) {
        // 28: data-binding variable id of the bound item
        questionChildBinding.setVariable(BR.item, item)
    }
}
