/*
 * Loads closet categories into a list adapter, then turns a category pick followed by a
 * subcategory pick into one event. start runs from the view-created callback and replaces the
 * adapter's items on the UI scheduler while loading is shown. onCategorySelected must come before
 * onSubCategorySelected, because the subcategory handler emits only once a category is remembered.
 */
package com.norlanor.norvovia.ui.closet_my.add

import oe.OnViewCreated as LifecycleCallback
import category.CategoryItem
import category.SubCategoryItem
import closetusecase.GetClosetAddCategoryUseCase
import com.norvovia.model.entity.TabCategoryEntity
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ActionEvent
import pe.ProductListAdapter
import io.reactivex.rxkotlin.addTo
import ef.SchedulerProvider

class MyClosetCategorySelectViewModel(private val getClosetAddCategoryUseCase: GetClosetAddCategoryUseCase) : FragmentViewModel() {

    private val categoryListHolder by lazy { with(ProductListAdapter<CategoryItem>()) { this } }
    private val selectionEvent by lazy { ActionEvent<Pair<TabCategoryEntity, TabCategoryEntity>>() }

    fun start() {
        getClosetAddCategoryUseCase.getCategories()
            .map { list ->
                list.fold(mutableListOf<CategoryItem>()) { acc, entity ->
                    acc.add(CategoryItem(entity = entity, childs = entity.childs?.map { SubCategoryItem(entity = it) } ?: listOf()))
                    acc
                }
            }
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(SchedulerProvider.ui())
            .subscribe({
                // Clearing first means a repeated start replaces the list instead of appending to
                // it.
                categoryListHolder.clear()
                categoryListHolder.setItems(it)
            }, {
                // Errors are ignored.
            }).addTo(compositeDisposable)
    }

    fun getCategoryList() = categoryListHolder
    fun getCategorySelectionEvent() = selectionEvent

    private var selectedCategoryName = ""

    fun onCategorySelected(model: CategoryItem) {
        categoryListHolder.items.forEach { baseModel ->
            (baseModel as? CategoryItem)?.selection?.let {
                // Items are matched by name, so every item whose name equals the picked one is
                // marked selected and all others are cleared; items without a selection holder are
                // skipped.
                it.value = (baseModel as CategoryItem).entity.name == model.entity.name
            }
        }
        selectedCategory = model.entity
        selectedCategoryName = model.entity.name
    }

    private var selectedCategory: TabCategoryEntity? = null

    fun onSubCategorySelected(model: SubCategoryItem) {
        // With no earlier category pick, nothing is emitted and the subcategory choice is dropped.
        selectedCategory?.let {
            selectionEvent.value = it to model.entity
        }
    }

    @LifecycleCallback
    fun onViewCreated() {
        start()
    }

}
