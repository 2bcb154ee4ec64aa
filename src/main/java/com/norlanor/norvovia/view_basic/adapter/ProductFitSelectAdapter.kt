/*
 * Flattens a product fit table into one list of typed cells and shows each cell with the holder
 * for its type. The first header becomes the table title and later headers become row titles.
 * Content cells become column titles, blank cells or selectable products. The adapter listens to
 * every check cell, so a click moves the single selection, publishes it with the layout type and
 * redraws the list. setProductData must run before the list is shown, because items starts empty.
 */
package com.norlanor.norvovia.view_basic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.ProductTypeNameBus
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.models.NorvoviaBasicConfigVars

class ProductFitSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    FitCheckHolder.ItemSelectListener {

    companion object {
        private const val TABLE_HEADER_TITLE = 0
        private const val ROW_HEADER_TITLE = 1
        private const val COLUMN_HEADER_TITLE = 2
        private const val FIT_VALUE = 3
    }

    /**
     * Each entry pairs a view type constant with the text to show, and blank cells carry null.
     */
    private val items = arrayListOf<Pair<Int, String?>>()
    private var fitType: NorvoviaConfigManager.LayoutType = NorvoviaConfigManager.LayoutType.DEFAULT
    private var selectedValue: String? = null
    /**
     * When headers exist, position 0 is a header, so no check cell shows as checked until a
     * product matches or is clicked.
     */
    private var selectedPosition: Int = 0

    fun setProductData(
        type: NorvoviaConfigManager.LayoutType,
        data: NorvoviaBasicConfigVars.NorvoviaBasicDetailProduct,
        selectId: Long
    ) {
        fitType = type
        items.clear()
        data.headers.forEachIndexed { index, header ->
            items.add(if (index == 0) Pair(TABLE_HEADER_TITLE, header) else Pair(ROW_HEADER_TITLE, header))
        }

        // Cells are appended row by row after the headers. For example, two headers followed by
        // the cells text and product 12 give positions 2 and 3.
        data.contents.forEach { contents ->
            contents.forEach {
                // A cell whose type is not text, null, empty or product adds nothing, which shifts
                // every later position.
                if (it.type == "text") items.add(Pair(COLUMN_HEADER_TITLE, it.value))
                if (it.type == "null" || it.type.isEmpty()) items.add(Pair(FIT_VALUE, null))
                if (it.type == "product") {
                    items.add(Pair(FIT_VALUE, it.value))
                    // The id is compared as its decimal string, so a selectId of 12 matches the
                    // value "12". On a match, that cell becomes the selection and is published at
                    // once.
                    if (selectId.toString() == it.value) {
                        selectedValue = it.value
                        selectedPosition = items.lastIndex
                        selectedValue?.let { value -> ProductTypeNameBus.publish(Pair(type, value)) }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TABLE_HEADER_TITLE -> TableTitleHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fit_select_head, parent, false))
            ROW_HEADER_TITLE -> RowTitleHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fit_select_row, parent, false))
            COLUMN_HEADER_TITLE -> ColumnTitleHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fit_select_column, parent, false))

            else -> FitCheckHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_fit_select, parent, false), this
            )
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].first
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = items[position].second
        when (getItemViewType(position)) {
            TABLE_HEADER_TITLE -> (holder as TableTitleHolder).setTitle(value)
            ROW_HEADER_TITLE -> (holder as RowTitleHolder).setTitle(value)
            COLUMN_HEADER_TITLE -> (holder as ColumnTitleHolder).setTitle(value)
            // Only the cell at selectedPosition is checked, so at most one check cell shows as
            // checked.
            FIT_VALUE -> (holder as FitCheckHolder).bind(value, selectedPosition == position)
        }
    }

    override fun onSelected(value: String?, position: Int) {
        selectedValue = value
        selectedPosition = position
        selectedValue?.let { ProductTypeNameBus.publish(Pair(fitType, it)) }
        // The whole list is redrawn because both the old and the new selected cells must change
        // their check state.
        notifyDataSetChanged()
    }
}
