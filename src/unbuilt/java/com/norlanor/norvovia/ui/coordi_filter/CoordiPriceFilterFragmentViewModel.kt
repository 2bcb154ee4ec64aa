/*
 * Backs a coordination filter screen where the user picks price ranges and categories. start
 * merges an incoming CoordiFilterCacheEntity into the model's own entity, loads the price and
 * category entries from that entity's lists or from the two use cases, and fills two adapters. It
 * then marks the stored selections on the items, rebuilds the price summary and decides whether
 * applying is allowed. The click handlers and clearFilters edit the selection map and set held by
 * that same entity and then publish it through cacheLiveData. updatePriceSummary and
 * updateApplyEnabled read those selections together with the typed minPriceText and maxPriceText,
 * so they need to run again after any of these change.
 */
package com.norlanor.norvovia.ui.coordi_filter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import category.CategoryTabType
import categoryfilter.CategoryFilterItem
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.entity.remote.RemoteCoordiCategoryFilterEntity
import com.norvovia.model.entity.remote.RemoteFilterV4PriceFilterEntity
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ObservableValue
import pe.ProductListAdapter
import io.reactivex.Single as s_2
import io.reactivex.functions.BiFunction as b_2
import bs.Logger
import pricefilter.PriceFilterItem
import com.norlanor.norvovia.R.color as ColorResIds
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import ef.SchedulerProvider
import usecase.GetCoordinationCategoryFilterUseCase
import usecase.GetCoordinationPriceFilterUseCase
import yo.a_2

class CoordiPriceFilterFragmentViewModel(
    private val resManager: ResourceManager,
    private val getCoordinationPriceFilterUseCase: GetCoordinationPriceFilterUseCase,
    private val getCoordinationCategoryFilterUseCase: GetCoordinationCategoryFilterUseCase
) : FragmentViewModel() {
    companion object

    /**
     * True while the custom-price entry is the chosen price; restoreSelections and onPriceClick
     * switch it.
     */
    private val priceToggle by lazy { ObservableValue(false) }
    /**
     * Written only by updateApplyEnabled.
     */
    private val applyEnabled by lazy { MutableLiveData<Boolean>() }
    /**
     * The view writes typed prices here; commas are stripped before parsing in updatePriceSummary
     * and updateApplyEnabled.
     */
    val minPriceText by lazy { MutableLiveData<String>() }
    val maxPriceText by lazy { MutableLiveData<String>() }

    /**
     * Appended after every summary text, and left uncolored in each of them.
     */
    private val unitLabel = resManager.getString(StringRes.priceSummarySuffix)
    /**
     * The span covers only the placeholder's characters. For a placeholder of 5 characters,
     * indices 0 to 4 are colored, and the space and unit label keep the default color.
     */
    private val defaultPriceText =
        SpannableString(resManager.getString(StringRes.pricePlaceholder) + " " + unitLabel).apply {
            setSpan(
                ForegroundColorSpan(resManager.getColor(ColorResIds.placeholderColor)),
                0,
                resManager.getString(StringRes.pricePlaceholder).count(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * start clears and refills both adapters. The click handlers change the selected flags of
     * their items in place.
     */
    private val priceAdapter by lazy { ProductListAdapter() }
    private val categoryAdapter by lazy { ProductListAdapter() }
    private val priceSummary by lazy { ObservableValue(defaultPriceText) }

    /**
     * The model's single entity, emitted as the same instance on every change. start merges into
     * it rather than replacing it.
     */
    private val cacheEntity by lazy { CoordiFilterCacheEntity() }
    private val entityLiveData by lazy { MutableLiveData<CoordiFilterCacheEntity>() }

    /**
     * Both getters expose the entity's own collections, so every add or remove changes the entity
     * directly.
     */
    private val selectedCategories: HashSet<String>
        get() = cacheEntity.selectedCategoryFilter

    private val selectedPrices: HashMap<String, Pair<Int, Int>>
        get() = cacheEntity.selectedPriceFilter

    val cacheLiveData: LiveData<CoordiFilterCacheEntity>
        get() = entityLiveData

    val categoryItems: ProductListAdapter
        get() = categoryAdapter

    val priceItems: ProductListAdapter
        get() = priceAdapter

    val priceSummaryLiveData: LiveData<SpannableString>
        get() = priceSummary

    val priceToggleLiveData: LiveData<Boolean>
        get() = priceToggle

    val applyEnabledLiveData: LiveData<Boolean>
        get() = applyEnabled

    /**
     * Marks each category item selected exactly when its name is in names, so the empty default
     * clears every mark. Items whose selected is null are skipped, and runCatching swallows any
     * exception from the loop.
     */
    private fun updateCategorySelection(names: Set<String> = emptySet()) {
        runCatching {
            categoryItems.getItems().forEach { item ->
                if(item is CategoryFilterItem) {
                    item.selected?.value = names.contains(item.entity.name)
                }
            }
        }
    }

    /**
     * Same marking rule as updateCategorySelection, applied to the price items.
     */
    private fun updatePriceSelection(names: Set<String> = emptySet()) {
        runCatching {
            priceItems.getItems().forEach { item ->
                if(item is PriceFilterItem) {
                    item.selected?.value = names.contains(item.entity.name)
                }
            }
        }
    }

    /**
     * Brings the item marks in line with the entity. With stored prices, the custom-price key
     * turns the toggle on and the stored keys are marked. With none, only the all-prices item is
     * marked, but nothing is put into the map. An empty category set, by contrast, gets "코디세트"
     * stored as well as marked.
     */
    private fun restoreSelections(){
        val model = cacheEntity

        runCatching {
            if(model.selectedPriceFilter.size > 0){
                for(item in model.selectedPriceFilter){
                    // Stops at the first matching key; the toggle is switched only when it is off.
                    if(item.key == resManager.getString(StringRes.customPrice)){
                        if(priceToggle.value == false)
                            priceToggle.value = true
                        break
                    }
                }

                updatePriceSelection(model.selectedPriceFilter.map { it.key }.toSet())
            }
            else{
                updatePriceSelection(setOf(resManager.getString(StringRes.allPrices)))
                priceToggle.value = false
            }

            if(model.selectedCategoryFilter.size > 0) {
                updateCategorySelection(model.selectedCategoryFilter)
            }
            else {
                // Stored in the set so updateApplyEnabled sees the default category.
                selectedCategories += "코디세트"
                updateCategorySelection(setOf("코디세트"))
            }
        }
    }

    /**
     * Read when the items are built, so it should be set before start.
     */
    private var uiTag: CategoryTabType = CategoryTabType.NONE

    fun setUiTag(tag: CategoryTabType) {
        uiTag = tag
    }

    /**
     * Each call appends the incoming lists to the entity's current lists and merges the
     * selections, rather than replacing them.
     */
    fun start(cacheEntity: CoordiFilterCacheEntity) {
        runCatching {
            this.cacheEntity.selectedPriceFilter.putAll(cacheEntity.selectedPriceFilter)
            this.cacheEntity.selectedCategoryFilter.addAll(cacheEntity.selectedCategoryFilter)
            this.cacheEntity.priceList.addAll(cacheEntity.priceList)
            this.cacheEntity.categoryList.addAll(cacheEntity.categoryList)
        }

        // The BiFunction pairs the price item list with the category item list so both adapters
        // can be filled in one step.
        s_2.M(
            requestPriceUiModels(),
            requestCategoryUiModels(),
            b_2<List<PriceFilterItem>,
                    List<CategoryFilterItem>,
                    Pair<List<PriceFilterItem>, List<CategoryFilterItem>>> { price, category ->
                   price to category
            }
        ).c(SchedulerProvider.applySingleSchedulers())
            .k {
                // Clearing first replaces any earlier items instead of adding to them.
                priceAdapter.clearItems()
                categoryAdapter.clearItems()
                priceAdapter.addItems(it.first)
                categoryAdapter.addItems(it.second)
                // Must follow addItems, since it marks the items that now sit in the adapters. The
                // summary and apply state then read the restored selections.
                restoreSelections()
                updatePriceSummary()
                updateApplyEnabled()
            }
            .A()
            .also { a_2.a(it, compositeDisposable) }
    }

    /**
     * Colors the first length characters; callers pass the length of the price part so the unit
     * label that follows stays uncolored.
     */
    private fun createPriceSpan(str: String, length: Int): SpannableString =
        SpannableString(str)
            .apply {
                setSpan(
                    ForegroundColorSpan(resManager.getColor(ColorResIds.selectedPriceColor)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

    /**
     * Uses the entity's price list when it is non-empty, otherwise the use case. A fetched list is
     * stored only while the entity's list is still empty, so later calls reuse it.
     */
    private fun requestPriceUiModels(): s_2<List<PriceFilterItem>> =
        (if(cacheEntity.priceList.size > 0)
            s_2.q(cacheEntity.priceList)
                .c(SchedulerProvider.applySingleMergeIO())
        else
            getCoordinationPriceFilterUseCase.execute())
            .r { list ->
                cacheEntity.also {cache ->
                    runCatching {  if (cache.priceList.size == 0) cache.priceList.addAll(list) }
                }
                // Each entity becomes one item tagged with the current uiTag.
                toPriceFilterItems(uiTag, list) }
            .c(SchedulerProvider.applySingleMergeIO())

    /**
     * mapTo keeps the entity order, so the adapter shows entries in source order.
     */
    private fun toPriceFilterItems(uiTag: CategoryTabType, list: List<RemoteFilterV4PriceFilterEntity>): List<PriceFilterItem> =
        list.mapTo(ArrayList()) { PriceFilterItem(uiTag, it) }

    /**
     * Same cache-or-fetch rule as requestPriceUiModels, applied to the category list.
     */
    private fun requestCategoryUiModels(): s_2<List<CategoryFilterItem>> =
            (if(cacheEntity.categoryList.size > 0)
                s_2.q(cacheEntity.categoryList)
                    .c(SchedulerProvider.applySingleMergeIO())
            else
                getCoordinationCategoryFilterUseCase.execute()

            ).r { list ->
                cacheEntity.also {cache ->
                       runCatching {  if (cache.categoryList.size == 0) cache.categoryList.addAll(list) }
                }
                // Each category entity becomes one item tagged with the current uiTag.
                toCategoryFilterItems(uiTag, list)
            }
                .c(SchedulerProvider.applySingleMergeIO())

    private fun toCategoryFilterItems(uiTag: CategoryTabType, list: List<RemoteCoordiCategoryFilterEntity>): List<CategoryFilterItem> =
        list.mapTo(ArrayList()) { CategoryFilterItem(uiTag, it) }

    /**
     * After clearing, restoreSelections stores "코디세트" as the category but leaves the price map
     * empty. The summary therefore falls back to the default text, and applying stays disabled.
     */
    fun clearFilters() {
        Logger.debug("Price onClearFilter")
        selectedCategories.clear()
        selectedPrices.clear()
        restoreSelections()
        updatePriceSummary()
        updateApplyEnabled()

        entityLiveData.value = cacheEntity
    }

    /**
     * "코디세트" is the exclusive default category. If selected is null, the handler does nothing and
     * nothing is emitted. Clicking the selected default changes nothing, but the entity is still
     * re-emitted.
     */
    fun onCategoryClick(model: CategoryFilterItem) {
        model.selected?.run {
            Logger.debug("onCategoryClick Select ${this.value} $model")
            if (this.value == true) {
                // Deselects this category; if that empties the set, the default is selected again.
                if (model.entity.name != "코디세트") {
                    // With a null name, the item stays selected.
                    model.entity.name?.let {
                        selectedCategories.remove(it)
                        this.value = false
                    }

                    if (selectedCategories.size == 0) {
                        selectedCategories += "코디세트"
                        updateCategorySelection(setOf("코디세트"))
                    }
                }
            } else {
                // Picking the default drops every other category.
                if (model.entity.name == "코디세트") {
                    selectedCategories.clear()
                    selectedCategories += "코디세트"
                    updateCategorySelection(setOf("코디세트"))
                } else {
                    // The first specific category replaces the default and clears all marks before
                    // this item is added.
                    if (selectedCategories.contains("코디세트")) {
                        selectedCategories.clear()
                        updateCategorySelection()
                    }
                    // A null name still marks the item, without storing it.
                    model.entity.name?.let { selectedCategories += it }
                    this.value = true
                }
            }

            updateApplyEnabled()

            entityLiveData.value = cacheEntity
        }
    }

    /**
     * The all-prices entry resets the price selection, the custom-price entry switches to the
     * typed range, and any other entry is added as a range in place of those two.
     */
    fun onPriceClick(model: PriceFilterItem) {
        model.selected?.run {
            Logger.debug("onPriceClick Select ${this.value} $model")
            // Deselecting custom price falls back to all prices, stored as 0 to 0, with the toggle
            // off. Clicking the selected all-prices entry changes nothing.
            if (this.value == true) {
                if(model.entity.name ==  resManager.getString(StringRes.customPrice)){
                    updatePriceSelection(setOf<String>(resManager.getString(StringRes.allPrices)))
                    selectedPrices.clear()
                    selectedPrices[resManager.getString(StringRes.allPrices)] = 0 to 0

                    if(priceToggle.value == true)
                        priceToggle.value = false
                }
                else if(model.entity.name != resManager.getString(StringRes.allPrices)) {
                    model.entity.name?.let {
                        selectedPrices.remove(it)
                        this.value = false
                    }
                    // Removing the last range falls back to all prices.
                    if (selectedPrices.isEmpty()) {
                        selectedPrices[resManager.getString(StringRes.allPrices)] = 0 to 0
                        updatePriceSelection(setOf<String>(resManager.getString(StringRes.allPrices)))
                    }
                }
            }
            else {
                if (model.entity.name == resManager.getString(StringRes.allPrices)) {
                    updatePriceSelection(setOf<String>(resManager.getString(StringRes.allPrices)))
                    selectedPrices.clear()
                    selectedPrices[resManager.getString(StringRes.allPrices)] = 0 to 0

                    if(priceToggle.value == true)
                        priceToggle.value = false
                }
                else if(model.entity.name == resManager.getString(StringRes.customPrice)){
                    // The 0 to 0 value holds the place until updatePriceSummary stores the parsed
                    // typed range.
                    updatePriceSelection(setOf<String>(resManager.getString(StringRes.customPrice)))
                    selectedPrices.clear()
                    selectedPrices[resManager.getString(StringRes.customPrice)] = 0 to 0

                    if(priceToggle.value == false)
                        priceToggle.value = true
                }
                else {
                    val name = model.entity.name
                    val min = model.entity.min
                    val max = model.entity.max
                    // If any of name, min or max is null, nothing is selected, but the toggle is
                    // still turned off below.
                    if(name != null && min != null && max != null) {
                        val maxValue = max.toInt()
                        val minValue = min.toInt()

                        // Leaving all-prices, custom price or an empty selection starts a fresh
                        // set of ranges; otherwise ranges accumulate.
                        if(
                            selectedPrices.containsKey(resManager.getString(StringRes.customPrice)) ||
                            selectedPrices.containsKey(resManager.getString(StringRes.allPrices)) ||
                            selectedPrices.isEmpty()
                        ) {
                            selectedPrices.clear()
                            updatePriceSelection()
                        }

                        selectedPrices[name] = Pair(minValue, maxValue)
                        this.value = true
                    }

                    if(priceToggle.value == true)
                        priceToggle.value = false
                }
            }

            // The handler ends by rebuilding the summary and apply state and re-emitting the
            // entity.
            updatePriceSummary()
            updateApplyEnabled()

            entityLiveData.value = cacheEntity
        }
    }

    /**
     * Typed values of "10,000" and "50,000" give "10,000원 ~ 50,000원 " plus the unit label, with
     * the price part colored, and store 10000 to 50000 under the custom key. If either field is
     * empty or null, the summary is left unchanged. If either field fails to parse, the text is
     * shown but the map is not updated.
     */
    fun updatePriceSummary(){
        if (selectedPrices.containsKey(resManager.getString(StringRes.allPrices)) || selectedPrices.size == 0) {
            priceSummary.value = defaultPriceText
        } else {
            if (selectedPrices.containsKey(resManager.getString(StringRes.customPrice))) {
                val min = minPriceText.value
                val max = maxPriceText.value
                if(min != null && max != null) {
                    if (min.isNotEmpty() && max.isNotEmpty()) {
                        val priceStr = "${min}원 ~ ${max}원"

                        priceSummary.value = createPriceSpan("$priceStr $unitLabel", priceStr.length)

                        val minValue = min.replace(",", "").toIntOrNull()
                        val maxValue = max.replace(",", "").toIntOrNull()

                        if(minValue != null && maxValue != null) {
                            selectedPrices[resManager.getString(StringRes.customPrice)] = minValue to maxValue

                            entityLiveData.value = cacheEntity
                        }
                    }
                }
            }
            else if (selectedPrices.isNotEmpty()){
                // Ranges are listed in order of their minimum price
                val priceStr = selectedPrices.entries
                    .associate { it.value.first to it.key }
                    .toSortedMap()
                    .map { it.value }
                    .joinToString(", ")

                // associate keys by minimum, so two ranges with equal minimums collapse into one
                // name, the later entry winning. For example, A (10000, 30000) and B (0, 10000)
                // give "B, A".
                priceSummary.value = createPriceSpan(priceStr + " $unitLabel", priceStr.length)
            }
        }
    }

    /**
     * With custom price, the typed end must exceed the typed start, and a missing or unparsable
     * value counts as 0. For example, "" and "3,000" give 3000 > 0, which enables applying. Any
     * other price selection enables applying unless it is all prices.
     */
    fun updateApplyEnabled(){
        var canApply = false

        if(selectedPrices.isNotEmpty()) {
            if (selectedPrices.containsKey(resManager.getString(StringRes.customPrice))) {
                val startP = minPriceText.value?.replace(",", "")?.toIntOrNull() ?: 0
                val endP = maxPriceText.value?.replace(",", "")?.toIntOrNull() ?: 0

                canApply = endP > startP
            }
            else {
                canApply = !selectedPrices.containsKey(resManager.getString(StringRes.allPrices))
            }
        }

        // If price alone does not enable applying, any stored category set that lacks the default
        // "코디세트" does.
        if(!canApply && selectedCategories.size > 0){
            canApply = !selectedCategories.contains("코디세트")
        }

        applyEnabled.value = canApply
    }
}
