/*
 * Builds a SortOptionDialog that offers two sorts, trending and newest, and reports a tap through
 * onSort. The setters return the sheet for chaining. setSortCache must run before the dialog is
 * created, because onCreateDialog reads sortCache at that point. onSort forwards to the listener
 * and is open, so a subclass can change what a tap does.
 */
package sheets

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norlanor.norvovia.R
import com.norlanor.norvovia.dialog.SortOptionDialog
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import ng.SortOption
import types.SheetMode
import wi.SortSelection

/** Sort sheet of the coordi lists: the sorts of [SheetMode] in the MVVM sort sheet; a tap reports the chosen one. */
open class TrendingSheet : DialogFragment() {
    private var listener: SortSelection.SortSelectListener? = null
    private var mode = SheetMode.TRENDING_AND_NEW
    /**
     * Unless setSortCache replaces it, this default cache decides which sort is preselected.
     */
    private var sortCache = SortCacheEntity()

    fun setViewModel(listener: SortSelection.SortSelectListener) = apply { this.listener = listener }
    fun setMode(mode: SheetMode) = apply { this.mode = mode }
    fun setSortCache(cache: SortCacheEntity) = apply { sortCache = cache }
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    protected open fun onSort(sort: SortEnum, cache: SortCacheEntity) {
        listener?.onSortSelected(sort, cache)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sorts = listOf(SortOption(SortEnum.TRENDING, R.string.popular_product_sort), SortOption(SortEnum.NEWEST, R.string.new_order_sort))
        // A cache whose selectSort is NEWEST preselects the second option. Any sort that is not in
        // the list falls back to TRENDING, the first option.
        val selected = sorts.find { it.sort == sortCache.selectSort } ?: sorts[0]
        return SortOptionDialog(requireContext(), sorts, selected, FirebaseScreenEnum.NOT_NOW).apply {
            setViewModel(object : SortOptionDialog.SortSelectionListener {
                // Works on sortCache.copy(), sets the tapped sort and its label text on that copy,
                // and passes the copy on. The held sortCache is not touched here.
                override fun onSortSelected(sort: SortOption) =
                    onSort(sort.sort, sortCache.copy().apply { setSelectSort(getString(sort.label), sort.sort) })
            })
        }
    }
}
