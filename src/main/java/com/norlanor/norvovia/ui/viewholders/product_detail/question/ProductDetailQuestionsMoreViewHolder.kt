/*
 * Shows the "more questions" row of the product detail list and, when clMore is tapped, opens
 * ProductQuestionsActivity for the bound item's product id. Binding only pushes the item into the
 * layout. The click handler is wired once in init and reads whichever item is bound at tap time.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.question

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.activities.ProductQuestionsActivity
import com.norlanor.norvovia.onClick
import util.ActivityLauncher
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ProductDetailQuestionsMoreBinding

class ProductDetailQuestionsMoreViewHolder(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, R.layout.item_product_detail_questions_more) {

    init {
        with(binding as ProductDetailQuestionsMoreBinding) {
            clMore.onClick {
                // Taps before any item is bound do nothing.
                item?.let { productMoreItem ->
                    it.runCatching {
                        val intent = Intent(it.context, ProductQuestionsActivity::class.java)
                        intent.putExtra(
                            "com_norlanor_norvovia_intent_product_id",
                            productMoreItem.productId
                        )
                        ActivityLauncher.launch(this@ProductDetailQuestionsMoreViewHolder, intent)
                        intent
                    }
                }
            }
        }
    }

    override fun onBindView(item: Any) {
        with(binding as ProductDetailQuestionsMoreBinding) {
            // 28 is the binding variable id of the item
            setVariable(BR.item, item)
        }
    }
}
