package sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovia.model.enums.DeliveryFilterEnum
import com.norvovia.model.enums.PriceFilterEnum

/** The product filter sheet of the MVVM lists (only the members its callers use). */
class SortOptionsSheet : BottomSheetDialogFragment() {
    private var listener: ProductSelectionListener? = null

    fun setViewModel(listener: ProductSelectionListener) = apply { this.listener = listener }

    interface ProductSelectionListener {
        fun clearFilters()
        fun applyFilter(filter: Filter)
    }

    class Filter(
        val onlyLikeStores: Boolean? = null,
        val shippingState: DeliveryFilterEnum? = null,
        val priceRange: PriceFilterEnum? = null,
    ) {
        companion object {
            /** True when nothing is chosen: the filter is the same as no filter. */
            fun isInit(filter: Filter) = filter.onlyLikeStores != true &&
                (filter.shippingState == null || filter.shippingState == DeliveryFilterEnum.DEFAULT) &&
                (filter.priceRange == null || filter.priceRange == PriceFilterEnum.NONE)
        }
    }
}
