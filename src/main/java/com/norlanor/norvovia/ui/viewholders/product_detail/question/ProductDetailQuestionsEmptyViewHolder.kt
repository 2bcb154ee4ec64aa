/*
 * Shows the empty-questions row of the product detail list by passing each bound item to the row's
 * data binding.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.question

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ProductDetailQuestionsEmptyBinding

class ProductDetailQuestionsEmptyViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_product_detail_questions_empty) {

    override fun onBindView(item: Any) {
        // The cast throws ClassCastException if the layout produces a different binding class.
        with(binding as ProductDetailQuestionsEmptyBinding) {
            // 28 is the binding variable id of the item
            setVariable(BR.item, item)
        }
    }
}
