package com.norvovia.model.entity

import com.norvovia.model.enums.SortEnum

/** The sort a list screen shows: the chosen one and the screen's default, each with its label. */
data class SortCacheEntity(
    var selectSortTxt: String = "",
    var selectSort: SortEnum = SortEnum.TRENDING,
    var defSortTxt: String = "",
    var defSort: SortEnum = SortEnum.TRENDING
) {
    /** True once a sort other than the default is chosen. */
    val isSortChange: Boolean
        get() = selectSort != defSort

    fun setSelectSort(txt: String, sort: SortEnum) {
        selectSortTxt = txt
        selectSort = sort
    }

    /** Sets the default and chooses it. */
    fun setDefSelectSort(txt: String, sort: SortEnum) {
        defSortTxt = txt
        defSort = sort
        setSelectSort(txt, sort)
    }

    /** Goes back to the default sort. */
    fun clearSelected() {
        setSelectSort(defSortTxt, defSort)
    }
}
