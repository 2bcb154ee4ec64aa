package com.norlanor.norvovia.view_mylookpin.list

import android.view.View
import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.deletable.DeletableItemClickListener
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.view.base.BaseViewHolder
import com.norlanor.norvovia.view.base.SectionedAdapter
import com.norlanor.norvovia.view_mylookpin.adapter.item.FavoriteStoreItemHolder

/**
 * Shows favourite stores in a SectionedAdapter and keeps an edit mode that each row holder
 * receives when it is bound. Selection lives on the Store objects through isSelected. selectStore
 * and setEditMode change those models and then ask the RecyclerView to redraw.
 */
class FavoriteStoreAdapter(
    private val listener: DeletableItemClickListener<Store>? = null
) : SectionedAdapter() {
    private var editMode = false

    /**
     * The holder gets the current edit mode before the base bind runs, so the row is drawn in that
     * mode.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is FavoriteStoreItemHolder) {
            holder.editMode = editMode
        }
        super.onBindViewHolder(holder, position)
    }


    /**
     * Returns one layout resource for every row, whatever its position.
     */
    override fun getSectionItemViewType(sectionRow: Position) = R.layout.item_favorite_store

    override fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*> =
        FavoriteStoreItemHolder(view, listener)

    /**
     * Searches each section for the first Store with this id; if none matches, nothing changes.
     * The position passed to notifyItemChanged comes from the base adapter's indexOfItem.
     */
    fun selectStore(id: Long, isSelected: Boolean) {
        sections.forEach { items ->
            items.asSequence()
                .filterIsInstance<Store>()
                .firstOrNull { it.id == id }
                ?.let {
                    it.isSelected = isSelected
                    notifyItemChanged(indexOfItem(it))
                }
        }
    }

    /**
     * Leaving edit mode clears isSelected on every Store, so no old selection shows on the next
     * entry. A full notifyDataSetChanged follows because every bound holder must pick up the new
     * editMode.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (!editMode) sections.forEach { items ->
            items.asSequence()
                .filterIsInstance<Store>()
                .forEach { it.isSelected = false }
        }
        notifyDataSetChanged()
    }
}
