package com.norlanor.norvovia.view_product.sections

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_product.adapter.itemholder.ProductQuestionItemHolder

/**
 * Every row in this section uses the question item layout, with the layout id as the view type.
 * Each row gets a ProductQuestionItemHolder.
 */
class ProductQuestionSection : SectionedAdapter() {
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return R.layout.item_product_question
    }

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> {
        return ProductQuestionItemHolder(view)
    }
}
