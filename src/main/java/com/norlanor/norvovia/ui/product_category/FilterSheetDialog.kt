/*
 * Holds the settings a product category screen passes in through chained setters before show, and
 * names the Listener that receives an applied filter. Each setter returns the sheet itself, so the
 * calls can be chained in any order, and nothing in this class reads the stored values back.
 */
package com.norlanor.norvovia.ui.product_category

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovia.model.entity.filter.ProductFilterAcceptEntity
import com.norvovia.model.entity.filter.ProductFilterCacheEntity
import com.norvovia.model.enums.SortEnum
import filter.FilterArgs
import filter.FilterStateModel
import re.CategoryTabType

/**
 * The filter sheet of the product category screen: holds what the screen hands it and reports an
 * applied filter to its listener (only what callers use; its option views are not in this build).
 */
class FilterSheetDialog : BottomSheetDialogFragment() {

    /**
     * Both entities arrive in one call, so a caller gets the cache entity and the accepted filter
     * of the same apply together.
     */
    interface Listener {
        fun onFilterApplied(cacheEntity: ProductFilterCacheEntity, filter: ProductFilterAcceptEntity)
    }

    private var listener: Listener? = null
    private var filterItems: ProductFilterCacheEntity? = null
    private var filterResult: LiveData<FilterStateModel>? = null
    private var tabType: CategoryTabType? = null
    private var selectSort: SortEnum? = null
    private var selectedFilters: FilterStateModel? = null
    private var args: FilterArgs? = null

    fun setViewModel(listener: Listener) = apply { this.listener = listener }
    fun setFilterItems(items: ProductFilterCacheEntity) = apply { filterItems = items }
    fun setFilterResult(owner: LifecycleOwner, result: LiveData<FilterStateModel>) = apply { filterResult = result }
    fun setTabType(type: CategoryTabType) = apply { tabType = type }
    fun setSelectSort(sort: SortEnum) = apply { selectSort = sort }
    fun setSelectedFilters(filters: FilterStateModel?) = apply { selectedFilters = filters }
    fun setArgs(args: FilterArgs) = apply { this.args = args }

    /**
     * The class's simple name is the fragment tag, so every instance shows under the same tag.
     */
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)
}
