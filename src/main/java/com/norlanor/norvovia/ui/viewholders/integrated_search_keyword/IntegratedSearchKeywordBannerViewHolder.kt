/*
 * Binds a keyword banner section whose nested recyclerView lays its children out in wrapping
 * flexbox rows. init installs that layout manager once per holder, and onBindView only hands each
 * new item to the binding.
 */
package com.norlanor.norvovia.ui.viewholders.integrated_search_keyword

import androidx.databinding.ViewDataBinding

import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.norvovia.view.layoutmanager.SafeFlexboxLayoutManager
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.ViewHolderIntegratedSearchKeywordBanner
class IntegratedSearchKeywordBannerViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<ViewDataBinding>(
    parent,
    R.layout.view_holder_integrated_search_keyword_banner
) {
    /**
     * Set once per holder because the RecyclerView keeps its layout manager when the holder is
     * reused for another item.
     */
    init {
        val context = itemView.context
        val flexboxLayoutManager: FlexboxLayoutManager = SafeFlexboxLayoutManager(context)
        // FLEX_START packs each row's children toward the start edge, leaving any spare width at
        // the end of the row.
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        (binding as ViewHolderIntegratedSearchKeywordBanner).recyclerView.layoutManager =
            flexboxLayoutManager
    }

    override fun onBindView(item: Any) {
        // 28 is the data-binding id of the "item" variable
        (binding as ViewHolderIntegratedSearchKeywordBanner).setVariable(BR.item, item)
    }
}
