package com.norlanor.norvovia.ui.coordi_filter

import pe.ProductListAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import category.CategoryTabType
import com.norvovia.model.entity.coordi.CoordiV3TagEntity
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norlanor.norvovia.base.FragmentViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import bs.Logger
import ef.SchedulerProvider
import tag.TagItem
import usecase.GetCoordinationTagUseCase

/**
 * Keeps the user's style and TPO tag selections in two title-keyed maps and merges them into
 * cacheEntity.selectedTagFilter, which selectedTagLiveData emits. The adapters' TagItem selection
 * flags are kept in step with those maps.
 */
class CoordiStyleFilterFragmentViewModel(
        private val getCoordinationTagUseCase: GetCoordinationTagUseCase
) : FragmentViewModel() {
    /**
     * Holds the TagItems whose division is "스타일". Refilled on each successful requestStyleAndTags.
     */
    private val styleAdapter by lazy { ProductListAdapter() }
    private val tpoAdapter by lazy { ProductListAdapter() }
    private val hasSelectionData by lazy { MutableLiveData<Boolean>() }

    /**
     * Keyed by tag title, so two tags with the same title share one slot and the later one wins.
     */
    private val selectedStyleTags by lazy { HashMap<String, CoordiV3TagEntity>() }
    private val selectedTpoTags by lazy { HashMap<String, CoordiV3TagEntity>() }

    /**
     * Holds both the fetched tag list and the merged selection. Only restoreCache and
     * syncSelectedTags write into it.
     */
    private val cacheEntity by lazy { CoordiFilterCacheEntity() }

    private val selectedTagData by lazy { MutableLiveData<CoordiFilterCacheEntity>() }

    val selectedTagLiveData : LiveData<CoordiFilterCacheEntity> get() = selectedTagData

    val peekStyleAdapter get() = styleAdapter
    val peekTpoAdapter get() = tpoAdapter

    val hasSelectionLiveData : LiveData<Boolean> get() = hasSelectionData

    /**
     * Passed into every TagItem built in splitTagsByDivision. It must be set before restoreCache,
     * because the map step reads it when the tags arrive.
     */
    private var currentTag = CategoryTabType.NONE

    /**
     * Sets each TagItem's flag to whether its title is in the set, so the default empty set
     * deselects everything. Any throwable while walking the items is swallowed.
     */
    private fun applyTitleSelection(set: Set<String> = emptySet()) {
        try {
            peekStyleAdapter.items.forEach { item ->
                if (item is TagItem) {
                    item.selectionLiveData?.value = set.contains(item.entity.title)
                }
            }
            peekTpoAdapter.items.forEach { item ->
                if (item is TagItem) {
                    item.selectionLiveData?.value = set.contains(item.entity.title)
                }
            }
        } catch (e: Throwable) {

        }
    }

    fun clearFilter() {
        Logger.log("Style onClearFilter")
        cacheEntity.selectedTagFilter.clear()
        selectedStyleTags.clear()
        selectedTpoTags.clear()
        applyTitleSelection()
        updateHasSelection()
    }

    /**
     * Toggles one tag. An item with no selectionLiveData is ignored. A null flag counts as
     * unselected. For example, an unselected "TPO" tag titled A is put into selectedTpoTags under
     * A and its flag becomes true. A division other than the two known ones only flips the flag.
     */
    fun onTagClick(item: TagItem) {
        val select = item.selectionLiveData ?: return
        Logger.log("onTagClick Select ${select.value} $item")
        if (select.value == true) {
            when (item.entity.division) {
                "스타일" -> selectedStyleTags.remove(item.entity.title)
                "TPO" -> selectedTpoTags.remove(item.entity.title)
            }
            select.value = false
        } else {
            when (item.entity.division) {
                "스타일" -> selectedStyleTags[item.entity.title] = item.entity
                "TPO" -> selectedTpoTags[item.entity.title] = item.entity
            }
            select.value = true
        }

        updateHasSelection()

        syncSelectedTags()
    }

    fun setCurrentTag(tag: CategoryTabType) {
        currentTag = tag
    }

    /**
     * Merges into the existing cache rather than replacing it. A failure while copying is ignored,
     * and the fetch still runs.
     */
    fun restoreCache(cacheEntity: CoordiFilterCacheEntity) {
        runCatching {
            this.cacheEntity.selectedTagFilter.putAll(cacheEntity.selectedTagFilter)
            this.cacheEntity.tagList.addAll(cacheEntity.tagList)
        }

        requestStyleAndTags()
    }

    private fun requestStyleAndTags() {
        // A non-empty cached list is reused, so the use case is only called when nothing is
        // cached.
        val tagObservable = if (cacheEntity.tagList.size > 0) {
            Single.just(cacheEntity.tagList).compose(SchedulerProvider.singleMergeIO())
        } else {
            getCoordinationTagUseCase.execute()
        }

        tagObservable
                .map { tags ->
                    if (cacheEntity.tagList.isEmpty()) {
                        cacheEntity.tagList.addAll(tags)
                    }

                    return@map splitTagsByDivision(currentTag, tags)
                }
                .compose(SchedulerProvider.singleMergeMain())
                .subscribe({ tags ->
                    styleAdapter.clear()
                    styleAdapter.addAll(tags.first)

                    tpoAdapter.clear()
                    tpoAdapter.addAll(tags.second)

                    // Restores the flags by title from the cached selection keys.
                    applyTitleSelection(cacheEntity.selectedTagFilter.map { it.key }.toSet())

                    // 캐시 처리
                    distributeSelectedTags()

                    // Runs after the cached selections are copied into the maps, so restored tags
                    // count toward hasSelection.
                    updateHasSelection()
                }, {
                    Logger.log("Style requestStyleAndTags error ${it.message}")
                }).addTo(compositeDisposable)
    }

    /**
     * Adds cached entries to the two maps without clearing them first. Entries of any other
     * division are skipped.
     */
    private fun distributeSelectedTags() {
        cacheEntity.selectedTagFilter.forEach {
            when {
                it.value.division == "스타일" -> selectedStyleTags[it.key] = it.value
                it.value.division == "TPO" -> selectedTpoTags[it.key] = it.value
            }
        }
    }

    /**
     * Rebuilds the merged map from scratch, style entries first and then TPO, so a TPO tag
     * overwrites a style tag with the same title. It emits the same cacheEntity instance each
     * time.
     */
    private fun syncSelectedTags() {
        cacheEntity.selectedTagFilter.clear()
        selectedStyleTags.forEach {
            cacheEntity.selectedTagFilter[it.key] = it.value
        }
        selectedTpoTags.forEach {
            cacheEntity.selectedTagFilter[it.key] = it.value
        }

        selectedTagData.value = cacheEntity
    }

    private fun updateHasSelection() {
        // For example, one style tag and zero TPO tags gives 1 + 0 > 0, which is true.
        hasSelectionData.value = (selectedStyleTags.size + selectedTpoTags.size) > 0
    }

    companion object {
        /**
         * Keeps the input order within each list and drops tags of any other division.
         */
        private fun splitTagsByDivision(type: CategoryTabType, tags: List<CoordiV3TagEntity>): Pair<List<TagItem>, List<TagItem>> {
            val styles = mutableListOf<TagItem>()
            val tpoS = mutableListOf<TagItem>()

            for (each in tags) {
                when (each.division) {
                    "스타일" -> {
                        val tag = TagItem(type, each)
                        styles.add(tag)
                    }
                    "TPO" -> {
                        val tag = TagItem(type, each)
                        tpoS.add(tag)
                    }
                    else -> {
                        continue
                    }
                }
            }

            return Pair(styles, tpoS)
        }
    }
}
