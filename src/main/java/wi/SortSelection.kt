package wi

import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.SortEnum

/** The sort choice of a sort sheet (only what callers use). */
interface SortSelection {
    interface SortSelectListener {
        fun onSortSelected(selectSort: SortEnum, cacheEntity: SortCacheEntity)
    }

    /** The coordi category list's listener (another version's SortDialog.Listener). */
    interface Listener {
        fun onSortConfirm(selectSort: SortEnum, cacheEntity: SortCacheEntity)
    }
}
