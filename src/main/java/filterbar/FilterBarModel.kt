package filterbar

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.filter.CoordinationFilterAcceptEntity

/** The sort and filter bar above a coordi list: its labels and the applied filter (only what callers use). */
class FilterBarModel {
    val sortText = MutableLiveData("")
    val sortChanged = MutableLiveData(false)
    val keywordText = MutableLiveData("")
    val labels = MutableLiveData<List<String>>(emptyList())
    val filter = MutableLiveData<CoordinationFilterAcceptEntity?>()
    val loading = MutableLiveData(false)

    /** Ends the bar's loading state. */
    fun close() {
        loading.value = false
    }

    fun setFilter(accept: CoordinationFilterAcceptEntity) {
        filter.value = accept
    }

    /** Back to the default sort and the plain filter labels, with no filter applied. */
    fun reset(sortText: String, vararg labels: String) {
        this.sortText.value = sortText
        sortChanged.value = false
        this.labels.value = labels.toList()
        filter.value = null
    }
}
