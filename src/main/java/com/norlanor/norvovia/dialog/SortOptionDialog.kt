package com.norlanor.norvovia.dialog

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norvovia.model.enums.FirebaseScreenEnum
import ng.SortOption

/**
 * The MVVM screens' sort sheet (another version's SortDialog, named apart from the program's
 * [SortDialog]): one row per sort, the chosen one in bold; a tap tells the listener and closes.
 */
class SortOptionDialog(
    context: Context,
    sorts: List<SortOption>,
    private var selected: SortOption,
    private val screenEnum: FirebaseScreenEnum
) : BottomSheetDialog(context) {

    private var listener: SortSelectionListener? = null
    private val rows = sorts.map { sort ->
        TextView(context).apply {
            setText(sort.label)
            setPadding(48, 36, 48, 36)
            setOnClickListener {
                selected = sort
                listener?.onSortSelected(sort)
                dismiss()
            }
        } to sort
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            rows.forEach { addView(it.first) }
        })
    }

    fun setViewModel(listener: SortSelectionListener) {
        this.listener = listener
    }

    override fun show() {
        rows.forEach { (view, sort) -> view.setTypeface(null, if (sort == selected) Typeface.BOLD else Typeface.NORMAL) }
        super.show()
    }

    interface SortSelectionListener {
        fun onSortSelected(sort: SortOption)
    }
}
