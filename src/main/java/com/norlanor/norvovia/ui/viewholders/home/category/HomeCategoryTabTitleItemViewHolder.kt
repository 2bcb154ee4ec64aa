/*
 * Binds a home category tab title row by handing each bound item, unchanged, to the item variable
 * of home_category_tab_title_item.
 */
package com.norlanor.norvovia.ui.viewholders.home.category

import android.view.ViewGroup
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.HomeCategoryTabTitleItemBinding

class HomeCategoryTabTitleItemViewHolder(parent: ViewGroup) :
    BaseViewHolder2<HomeCategoryTabTitleItemBinding>(parent, R.layout.home_category_tab_title_item) {

    override fun onBindView(item: Any) {
        binding.setVariable(BR.item, item)
    }
}
