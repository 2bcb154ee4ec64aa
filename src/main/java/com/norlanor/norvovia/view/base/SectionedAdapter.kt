/*
 * Presents a list of sections as one RecyclerView list: adapter positions count items across
 * sections in order, and toPosition maps a flat index back to a section and item. Every change
 * made through the adapter's methods triggers a full notifyDataSetChanged. Holders are inflated
 * from the layout given as view type and receive CREATE, START, STOP and, without stable ids,
 * DESTROY lifecycle events, with their presenters resumed, paused and destroyed to match.
 */
package com.norlanor.norvovia.view.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.android.ActivityEvent
import timber.log.Timber

abstract class SectionedAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Section and item indexes, advanced only by toPosition while it walks the sections.
     */
    class Position(section: Int = 0, item: Int = 0) {

        var section = section
            private set

        var item = item
            private set

        fun incrementItem() {
            ++item
        }

        fun nextSection() {
            ++section
            item = 0
        }
    }

    /**
     * Edits made through the methods below notify the adapter; direct edits to this list do not.
     */
    val sections: ArrayList<List<Any>> = arrayListOf()

    open fun clearSections() {
        sections.clear()
        notifyDataSetChanged()
    }

    open fun appendSection(section: List<Any>): Boolean {
        // The section is copied, so later edits to the caller's list do not reach the adapter.
        val localSection = mutableListOf<Any>()
        localSection.addAll(section)
        val wasAdded = sections.add(localSection)
        notifyDataSetChanged()
        return wasAdded
    }

    fun addSection(index: Int, section: List<Any>) {
        // Stores the caller's list itself; index must lie in 0..sections.size or add throws
        // IndexOutOfBoundsException.
        sections.add(index, section)
        notifyDataSetChanged()
    }

    /**
     * Returns the flat position of the first item equal to data; for sections [a, b] and [c], c
     * gives 2. Throws if no item matches.
     */
    protected fun indexOfItem(data: Any): Int {
        var i = 0
        for (section in sections) {
            for (item in section) {
                if (item == data) {
                    return i
                }
                ++i
            }
        }
        throw RuntimeException("Data not found in sections")
    }

    /**
     * Walks items in order while counting; for sections of sizes 2 and 3, index 3 gives section 1,
     * item 1. Empty sections are passed over by nextSection, and an index at or past getItemCount
     * throws. The walk is linear and runs for every view type lookup and bind.
     */
    private fun toPosition(index: Int): Position {
        var currentIndex = 0
        val position = Position()
        for (section in sections) {
            for (i in 0 until section.size) {
                if (currentIndex == index) {
                    return position
                }
                ++currentIndex
                position.incrementItem()
            }
            position.nextSection()
        }
        throw RuntimeException("Position $index not found in sections")
    }

    // Total number of items across all sections.
    override fun getItemCount(): Int {
        var size = 0
        for (section in sections) {
            size += section.size
        }
        return size
    }

    // View type of the item at the given adapter position.
    override fun getItemViewType(position: Int): Int = getSectionItemViewType(toPosition(position))

    // The adapter position serves as the item id.
    override fun getItemId(position: Int): Long = position.toLong()

    protected fun getItem(index: Int): Any = getItemAt(toPosition(index))

    private fun getItemAt(position: Position): Any = sections[position.section][position.item]

    // Binds the item at the given adapter position to the holder.
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        try {
            // Bind failures are logged and swallowed, so the holder keeps whatever it showed
            // before.
            holder.bindData(getItem(position))
        } catch (e: Exception) {
            Timber.e(e, "onBindViewHolder: ")
        }
    }

    // Inflates the layout given as view type and creates its holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is inflated directly, so getSectionItemViewType must return a layout
        // resource id.
        val view = layoutInflater.inflate(viewType, parent, false)
        val viewHolder = createViewHolder(viewType, view)
        viewHolder.emitLifecycleEvent(ActivityEvent.CREATE)
        return viewHolder
    }

    protected abstract fun createViewHolder(viewType: Int, view: View): BaseViewHolder<*>

    // Holder attached: starts it and resumes its presenter.
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        holder.emitLifecycleEvent(ActivityEvent.START)
        holder.requirePresenter().onResume()
    }

    // Holder detached: stops it and pauses its presenter, destroying both when hasStableIds() is false.
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        holder.emitLifecycleEvent(ActivityEvent.STOP)
        holder.requirePresenter().onPause()
        // A holder destroyed here and later reattached gets START and onResume again but no new
        // CREATE, since CREATE is sent only in onCreateViewHolder.
        if (!hasStableIds()) {
            holder.emitLifecycleEvent(ActivityEvent.DESTROY)
            holder.requirePresenter().onDestroy()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Receives the section and item found by toPosition and must return a layout resource id that
     * onCreateViewHolder can inflate.
     */
    protected abstract fun getSectionItemViewType(position: Position): Int

}
