/*
 * Lists basket products grouped under header rows, with a checked state per product row.
 * setProducts turns each map entry into a header section and a product section and records the
 * header section indices, which pick each row's layout. selectedPositions holds flat row
 * positions, edited by setAllSelected and setItemSelected and read on each bind.
 */
package com.norlanor.norvovia.view_pay.adapters

import android.view.View

import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.norlanor.norvovia.view.base.BasePresenter
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter.Position
import com.norlanor.norvovia.view.section.SectionAdapter
import com.norlanor.norvovia.view_pay.adapter.item.BasketHeaderItemHolder
import com.norlanor.norvovia.view_pay.adapter.item.BasketProductItemHolder

class BasketAdapter(private val onDeletableItemClickListener: DeletableItemClickListener<PartnerProductWithSelectedOption>)
    : SectionAdapter() {

    /**
     * Flat row positions of checked rows; after setAllSelected(true) it also holds header rows,
     * which are ignored because only product holders read it.
     */
    private var selectedPositions: ArrayList<Int> = arrayListOf()
    /**
     * Section indices, not row positions, of header sections.
     */
    private val headerPositions = arrayListOf<Int>()

    override fun clearSections() {
        // Both lists are cleared with the sections so stale indices cannot mark new sections as
        // headers or rows as checked.
        headerPositions.clear()
        selectedPositions.clear()
        super.clearSections()
    }

    override fun getSectionItemViewType(sectionRow: Position): Int {
        // With two map entries, sections 0 and 2 are headers and sections 1 and 3 are products.
        return if (headerPositions.contains(sectionRow.section)) {
            R.layout.item_basket_header
        } else {
            R.layout.item_basket_product
        }
    }

    /**
     * Header holders fail the safe cast and get no checked state.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<out BasePresenter<out ActivityLifecycleProvider>>, position: Int) {
        (holder as? BasketProductItemHolder)?.updateChecked(selectedPositions.contains(position))
        super.onBindViewHolder(holder, position)
    }

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<out BasePresenter<out ActivityLifecycleProvider>> {
        return when (viewType) {
            R.layout.item_basket_header -> BasketHeaderItemHolder(view)
            // The view type is the layout id itself, so only these two ids can arrive here.
            R.layout.item_basket_product -> BasketProductItemHolder(view, onDeletableItemClickListener)
            else -> throw RuntimeException("Invalid viewHolder")
        }
    }

    fun setAllSelected(selected: Boolean) {
        selectedPositions.clear()
        // itemCount includes header rows, so they are added too.
        if (selected) {
            (0 until itemCount).forEach { selectedPositions.add(it) }
        }
        notifyDataSetChanged()
    }

    /**
     * No notify is sent here, so the row shows its new state on its next bind. A position added
     * twice is stored twice, and then one removal leaves it checked.
     */
    fun setItemSelected(item: PartnerProductWithSelectedOption, selected: Boolean) {
        if (selected) {
            selectedPositions.add(indexOfItem(item))
        } else {
            selectedPositions.remove(indexOfItem(item))
        }
    }

    /**
     * Section indices count from zero for this map alone, so headers line up only when the adapter
     * holds no earlier sections, as after clearSections.
     */
    fun setProducts(productsMap: Map<String, List<PartnerProductWithSelectedOption>>) {
        // Each entry takes two sections: its header at an even index, its products right after.
        productsMap.entries.forEachIndexed { index, entry ->
            val position = index * 2
            headerPositions.add(position)
            addSection(position, mutableListOf(entry.key))
            addSection(position + 1, entry.value)
        }
    }

}
