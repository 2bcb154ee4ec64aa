/*
 * Builds chip models for the coordi external filter and keeps their selected LiveData in step with
 * a CoordiFilterCacheEntity's selection sets. init must run first to fill the chip lists. After
 * that, update marks chips from the cache, and each select call toggles one value in the cache's
 * set and writes the result to that chip. The presenter changes the cache's sets in place and
 * keeps no copy.
 */
package filterview

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.ui.filter.DetailFilterV4Model

/** The chips of the coordi list's external filter (colours, details, sizes) and their selection. */
class CoordiFilterPresenter {
    val mainCategory = MutableLiveData<String?>()
    val colors = MutableLiveData<List<ColorFilterModel>>(emptyList())
    val details = MutableLiveData<List<DetailFilterModel>>(emptyList())
    val sizes = MutableLiveData<List<ExternalSizeFilterModel>>(emptyList())

    fun init(mainCategory: String?, colors: List<FilterV4ColorEntity>, sizes: List<String>, detailMap: Map<String, DetailFilterV4Model>) {
        this.mainCategory.value = mainCategory
        this.colors.value = colors.map { ColorFilterModel(it) }
        // Flattens the details of every group in the map into one chip list, in the map's
        // iteration order.
        this.details.value = detailMap.values.flatMap { it.list }.map { DetailFilterModel(it) }
        this.sizes.value = sizes.map { ExternalSizeFilterModel(it) }
    }

    /** Marks the chips the cache has selected. */
    fun update(cache: CoordiFilterCacheEntity) {
        // Colours match by name, details by the item model itself, and sizes by their string.
        colors.value?.forEach { it.selected.value = cache.selectedColorFilter.contains(it.color.name) }
        details.value?.forEach { it.selected.value = cache.selectedDetailFilter.contains(it.detail) }
        sizes.value?.forEach { it.selected.value = cache.selectedSizeFilter.contains(it.name) }
    }

    /**
     * Example: if the set holds red, selecting red removes it and the chip shows false; selecting
     * red again adds it back and shows true.
     */
    fun selectColor(cache: CoordiFilterCacheEntity, model: ColorFilterModel) {
        model.selected.value = toggle(cache.selectedColorFilter, model.color.name)
    }

    fun selectDetail(cache: CoordiFilterCacheEntity, model: DetailFilterModel) {
        model.selected.value = toggle(cache.selectedDetailFilter, model.detail)
    }

    fun selectSize(cache: CoordiFilterCacheEntity, model: ExternalSizeFilterModel) {
        model.selected.value = toggle(cache.selectedSizeFilter, model.name)
    }

    /** Adds or removes the value; true when it is now selected. */
    private fun <T> toggle(set: MutableSet<T>, value: T): Boolean = if (set.remove(value)) false else set.add(value)
}
