package com.norlanor.norvovia.view_product.sections

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_product.adapter.itemholder.ProductDetailMainImageItemHolder

/**
 * Every row in this section uses the main image layout, with the layout id doubling as the view
 * type. Each row gets a ProductDetailMainImageItemHolder.
 */
class ProductDetailMainImageSection : SectionedAdapter() {
    override fun getSectionItemViewType(sectionRow: SectionedAdapter.Position): Int {
        return R.layout.item_product_detail_main_image
    }

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> {
        return ProductDetailMainImageItemHolder(view)
    }
}
