package com.norlanor.norvovia.ui.coordi_filter

import androidx.fragment.app.FragmentManager
import categoryitem.MainCategoryItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.CoordinationFilterAcceptEntity
import com.norvovia.model.enums.SortEnum
import filterview.ColorFilterModel
import filterview.DetailFilterModel
import filterview.ExternalSizeFilterModel
import re.CategoryTabType

/** The coordi filter sheet of the coordi category screen: its settings (only what callers use). */
class CoordiFilterDialog : BottomSheetDialogFragment() {
    private var listener: Listener? = null
    private var type = 0
    private var tabType: CategoryTabType? = null
    private var selectSort: SortEnum? = null
    private var confirmListener: OnConfirmListener? = null
    private var filterCache: CoordiFilterCacheEntity? = null

    fun setViewModel(listener: Listener) = apply { this.listener = listener }
    fun setType(type: Int) = apply { this.type = type }
    fun setTabType(tabType: CategoryTabType) = apply { this.tabType = tabType }
    fun setSelectSort(sort: SortEnum) = apply { selectSort = sort }
    fun setFilterConfirmListener(listener: OnConfirmListener) = apply { confirmListener = listener }
    fun setFilterCache(cache: CoordiFilterCacheEntity) = apply { filterCache = cache }
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    /** What the filter and the category and chip rows report to the screen's view model. */
    interface Listener {
        fun onFilterConfirm(cacheEntity: CoordiFilterCacheEntity, filter: CoordinationFilterAcceptEntity)
        fun onMainCategoryClick(item: MainCategoryItem)
        fun onSubCategoryClick(name: String)
        fun onColorClick(model: ColorFilterModel)
        fun onDetailClick(model: DetailFilterModel)
        fun onExternalSizeClick(model: ExternalSizeFilterModel)
    }

    /** Told when the filter is confirmed. */
    interface OnConfirmListener

    /** A tab of the filter; the selected one is told of the confirmation. */
    interface Tab : OnConfirmListener
}
