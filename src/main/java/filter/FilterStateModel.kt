package filter

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.filter.ProductFilterAcceptEntity

/**
 * What the filter bar shows: the sort text and, per filter (colour, size, price, detail), its
 * title and whether it is applied (only what callers use).
 */
class FilterStateModel {
    val sortText = MutableLiveData<String>()
    val sortChanged = MutableLiveData(false)
    val titles = MutableLiveData<List<String>>(emptyList())
    val filterApplied = MutableLiveData(false)
    val categoryFilterEnabled = MutableLiveData(true)
    val changed = MutableLiveData(Unit)

    fun init(sortText: String, color: String, size: String, price: String, detail: String) {
        this.sortText.value = sortText
        sortChanged.value = false
        titles.value = listOf(color, size, price, detail)
        filterApplied.value = false
    }

    fun setCategoryFilterEnabled(enabled: Boolean) {
        categoryFilterEnabled.value = enabled
    }

    fun applyFilter(filter: ProductFilterAcceptEntity) {
        filterApplied.value = true
    }

    fun notifyChanged() {
        changed.value = Unit
    }
}
