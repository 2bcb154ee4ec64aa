package uikit

import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.SortEnum
import uimodel.SortLabelType

/** Makes [sort] (shown as [text]) the list's default and chosen sort, and gives the label type. */
fun createSortLabel(cache: SortCacheEntity, text: String, sort: SortEnum, type: SortLabelType): SortLabelType {
    cache.setDefSelectSort(text, sort)
    return type
}
