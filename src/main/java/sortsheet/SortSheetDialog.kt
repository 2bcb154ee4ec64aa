package sortsheet

import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.SortEnum

/** The sort sheet; its callers only implement its listener (only what callers use). */
class SortSheetDialog {
    interface Listener {
        fun onSortSelected(selectSort: SortEnum, cacheEntity: SortCacheEntity)
    }
}
