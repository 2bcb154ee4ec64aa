/*
 * Shows order questions in one layout and gives every holder the same listener. A click redraws
 * the reported row, so whatever the holder changed on that item shows on rebind.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.view.View

import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.OrderQuestion
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view.base.SectionedAdapter.Position
import com.norlanor.norvovia.view_pay.adapter.item.OrderQuestionItemHolder
import com.norlanor.norvovia.view_pay.listener.ItemListener

class OrderQuestionAdapter : SectionedAdapter() {

    private val questionListener = object : ItemListener<OrderQuestion> {
        override fun onItemClick(position: Int, item: OrderQuestion) {
            // Only the right row redraws if the holder reports its adapter row position here.
            notifyItemChanged(position)
        }
    }

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> = OrderQuestionItemHolder(view).apply {
        replyListener = questionListener
    }

    override fun getSectionItemViewType(sectionRow: Position): Int = R.layout.item_order_question
}
