/*
 * Sectioned adapter for product questions: every section row reports item_my_product_question as
 * its view type, and every holder it creates is a MyProductQuestionItemHolder.
 */
package com.norlanor.norvovia.view_setting.adapters

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_setting.adapter.itemholder.MyProductQuestionItemHolder

class ProductQuestionSectionAdapter : SectionedAdapter() {

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> {
        return MyProductQuestionItemHolder(view)
    }

    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int =
        R.layout.item_my_product_question
}
