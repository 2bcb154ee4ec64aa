package wi

import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.SortEnum
import sheets.TrendingSheet
import uimodel.SortLabelType

/** The sort sheet of the coordi category list; a chosen sort goes to the view model's onSortConfirm. */
class CoordiListController : TrendingSheet() {
    private var listener: SortSelection.Listener? = null
    private var sortEnum: SortEnum? = null
    private var sortLabel: SortLabelType? = null

    fun setViewModel(listener: SortSelection.Listener) = apply { this.listener = listener }
    fun setSortEnum(sort: SortEnum) = apply { sortEnum = sort }
    fun updateSortLabel(label: SortLabelType) = apply { sortLabel = label }
    fun setSortEntity(cache: SortCacheEntity) = apply { setSortCache(cache) }

    override fun onSort(sort: SortEnum, cache: SortCacheEntity) {
        listener?.onSortConfirm(sort, cache)
    }
}
