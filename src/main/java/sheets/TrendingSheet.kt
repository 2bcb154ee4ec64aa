package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norlanor.norvovia.R
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.SortEnum
import types.SheetMode
import wi.SortSelection

/** Sort sheet of the coordi lists: one row per sort of [SheetMode]; a tap reports it and closes. */
open class TrendingSheet : BottomSheetDialogFragment() {
    private var listener: SortSelection.SortSelectListener? = null
    private var mode = SheetMode.TRENDING_AND_NEW
    private var sortCache = SortCacheEntity()

    fun setViewModel(listener: SortSelection.SortSelectListener) = apply { this.listener = listener }
    fun setMode(mode: SheetMode) = apply { this.mode = mode }
    fun setSortCache(cache: SortCacheEntity) = apply { sortCache = cache }
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    protected open fun onSort(sort: SortEnum, cache: SortCacheEntity) {
        listener?.onSortSelected(sort, cache)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sorts = listOf(SortEnum.TRENDING to R.string.popular_product_sort, SortEnum.NEWEST to R.string.new_order_sort)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            sorts.forEach { (sort, label) ->
                addView(TextView(context).apply {
                    text = getString(label)
                    isSelected = sort == sortCache.selectSort
                    setPadding(48, 36, 48, 36)
                    setOnClickListener {
                        onSort(sort, sortCache.copy().apply { setSelectSort(text.toString(), sort) })
                        dismiss()
                    }
                })
            }
        }
    }
}
