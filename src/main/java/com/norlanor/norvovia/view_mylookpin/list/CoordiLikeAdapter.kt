/*
 * Shows liked coordis in a SectionedAdapter and keeps an edit mode that each row holder receives
 * when it is bound. Selection lives on the Coordi objects themselves through isSelected.
 * selectCoordi and setEditMode change those models and then ask the RecyclerView to redraw.
 */
package com.norlanor.norvovia.view_mylookpin.list

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_mylookpin.adapter.item.CoordiLikeItemHolder

class CoordiLikeAdapter(
    private val listener: DeletableItemClickListener<Coordi>? = null
) : SectionedAdapter() {
    private var editMode = false

    /**
     * The holder gets the current edit mode before the base bind runs, so the row is drawn in that
     * mode.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is CoordiLikeItemHolder) {
            holder.editMode = editMode
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Returns one layout resource for every row, whatever its position.
     */
    override fun getSectionItemViewType(sectionRow: Position) = R.layout.item_coordi_like

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> =
        CoordiLikeItemHolder(view, listener)

    /**
     * Searches each section for the first Coordi with this id; if none matches, nothing changes.
     * The index passed to notifyItemChanged comes from indexOf within that section's own list.
     */
    fun selectCoordi(id: Long, isSelected: Boolean) {
        sections.forEach { items ->
            items.asSequence()
                .filterIsInstance<Coordi>()
                .firstOrNull { it.id == id }
                ?.let {
                    it.isSelected = isSelected
                    notifyItemChanged(items.indexOf(it))
                }
        }
    }

    /**
     * Leaving edit mode clears isSelected on every Coordi, so no old selection shows on the next
     * entry. A full notifyDataSetChanged follows because every bound holder must pick up the new
     * editMode.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (!editMode) sections.forEach { items ->
            items.asSequence()
                .filterIsInstance<Coordi>()
                .forEach { it.isSelected = false }
        }
        notifyDataSetChanged()
    }
}
