package hh

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.ui.filter.ProductAgeRangeSortItemModel

/** One age-range row of the age sort sheet with its selected state (only what callers use). */
class ProductAgeSortItem(val model: ProductAgeRangeSortItemModel) {
    private val selected = MutableLiveData(false)
    fun getSelectedState(): MutableLiveData<Boolean>? = selected
}
