/*
 * Shows the row that explains secret questions, binding the optional view model once at creation
 * and the item on every bind.
 */
package com.norlanor.norvovia.ui.viewholders.product_detail.question

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.base.BaseViewModel
import com.norlanor.norvovia.ui.product_detail.ProductQuestionsFragmentViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.ProductDetailQuestionsSecretInfoBinding

class ProductDetailQuestionsSecretInfoViewHolder(parent: ViewGroup, viewModel: BaseViewModel? = null) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_product_detail_questions_secret_info) {

    init {
        with(binding as ProductDetailQuestionsSecretInfoBinding) {
            (viewModel as? ProductQuestionsFragmentViewModel)?.let {
                // 59 is the binding variable id of the view model
                setVariable(59, viewModel)
            }
        }
    }

    override fun onBindView(item: Any) {
        with(binding as ProductDetailQuestionsSecretInfoBinding) {
            // 28 is the binding variable id of the item
            setVariable(28, item)
        }
    }
}
