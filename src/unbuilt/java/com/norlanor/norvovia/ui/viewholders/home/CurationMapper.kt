/*
 * Turns a product response pair (optional meta, product list) into a (total count, items) pair,
 * wrapping each product as a curation-tab PinProductItem.
 */
package com.norlanor.norvovia.ui.viewholders.home

import re.CategoryTabType
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.meta.ProductV4Meta
import io.reactivex.functions.Function
import items.PinProductItem

class CurationMapper
    : Function<Pair<ProductV4Meta?, List<ProductV3Entity>>, Pair<Int, List<PinProductItem>>> {
    override fun apply(t: Pair<ProductV4Meta?, List<ProductV3Entity>>): Pair<Int, List<PinProductItem>> {
        // A null meta gives a count of 0, and the item list is still built from the products.
        val totalCount = t.first?.totalCount ?: 0
        val items = arrayListOf<PinProductItem>()
        t.second.forEach {
            items.add(PinProductItem(CategoryTabType.PRD_HOME_CURATION, it))
        }
        return totalCount to items
    }
}
