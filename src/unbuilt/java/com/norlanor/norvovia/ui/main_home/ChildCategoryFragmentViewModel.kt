/*
 * Drives a category browsing screen built from two adapters: a list of large categories and a flat
 * list where each category's header is followed by its child items. Data loads when the view is
 * created. Tapping a large category highlights it and posts its header's flat position to the
 * scroll index. The screen reports which flat item is in view through selectLargeCategory, which
 * maps that item back to its parent, moves the highlight and posts the selected index. The mainTab
 * flag chooses item view types while the lists are built, and it also limits tracking and cart
 * counting to the main tab.
 */
package com.norlanor.norvovia.ui.main_home

import android.content.Intent
import androidx.lifecycle.LiveData
import basket.GetBasketCountUseCase
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import categoryitem.HomeCategoryLargeItemModel
import categoryitem.HomeCategorySmallItemModel
import categoryitem.HomeCategoryTabItemModel
import com.norvovia.domain.usecase.home.GetHomeCategoryDataUseCase
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.FAenums
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.ui.basket.BasketV2Activity
import core.AccountManager
import com.norlanor.norvovia.R.color as ColorResIds
import ye.ResourceManager
import io.reactivex.rxkotlin.addTo
import bs.Logger
import com.norlanor.norvovia.R.layout as LayoutIds
import ef.SchedulerProvider
import uimodel.ClosetSpacerItem
import uimodel.UiModel
import oe.OnCreatedToResumed
import oe.OnViewCreated
import re.CategoryTabType
import com.norlanor.norvovia.utils.ViewUtils

class ChildCategoryFragmentViewModel(
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val getHomeCategoryDataUseCase: GetHomeCategoryDataUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase
) : FragmentViewModel() {
  private val selectedIndexState: ActionEvent by lazy { ActionEvent() }
  private val scrollIndexState: ActionEvent by lazy { ActionEvent() }
  private val largeCategoryList: ProductListAdapter by lazy { ProductListAdapter() }
  private val categoryList: ProductListAdapter by lazy { ProductListAdapter() }
  private val cartCountData: ObservableValue by lazy { ObservableValue(0) }

  private val defaultTabs = listOf(LayoutIds.tab_home)
  /**
   * The value -1 means nothing has been recorded yet. buildLargeItems highlights item 0 without
   * setting this, so the first selectLargeCategory for parent 0 still runs.
   */
  private var selectedLargeIndex: Int = -1
  private var mainTab = true

  private fun getLargeItemViewType(): CategoryTabType = if (mainTab) {
    CategoryTabType.CATEGORY_SEARCH_MAIN_TAB_LARGE_ITEM
  } else {
    CategoryTabType.CATEGORY_SEARCH_HOME_TAB_LARGE_ITEM
  }

  private fun getSmallItemViewType(): CategoryTabType = if (mainTab) {
    CategoryTabType.CATEGORY_SEARCH_MAIN_TAB_SMALL_ITEM
  } else {
    CategoryTabType.CATEGORY_SEARCH_HOME_TAB_SMALL_ITEM
  }

  /**
   * Matches headers by title, not by index. If several headers share a title, each match
   * overwrites the value, so the last one wins.
   */
  private fun scrollToCategory(categoryName: String) {
    for (model in getCategoryList().getItems()) {
      if (model !is HomeCategoryTabItemModel) {
        continue
      }

      if (model.title == categoryName) {
        getScrollIndex().value = model.position
      }
    }
  }

  private fun trackCartClick() {
    if (!mainTab) {
      return
    }

    userTracker.send(FAenums.CART_CLICK) {
      putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CATEGORY_SEARCH_TAB)
    }
  }

  private fun trackSearchBarClick() {
    if (!mainTab) {
      return
    }

    userTracker.send(FAenums.SEARCH_BAR_CLICK) {
      putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CATEGORY_SEARCH_TAB)
    }
  }

  /**
   * Flattens categories into header and child rows, and each header keeps its own flat position.
   * For example, A with two children and B with one gives A at 0, its children at 1 and 2, B at 3
   * and its child at 4, followed by the spacer.
   */
  private fun buildTabItems(list: List<TabCategoryEntity>) {
    categoryList.clearItems()
    val modelList = mutableListOf<UiModel>()
    for ((parentIndex, entity) in list.withIndex()) {
      // This is read before the header is added, so it equals the header's own index.
      val itemIndex = modelList.size
      modelList.add(
          HomeCategoryTabItemModel(
              title = entity.name,
              position = itemIndex,
              parentIndex = parentIndex
          )
      )
      // A null childs list adds only the header row.
      entity.childs?.forEach { child ->
        modelList.add(
            HomeCategorySmallItemModel(
                parentName = entity.name,
                parentIndex = parentIndex,
                category = child,
                viewType = getSmallItemViewType()
            )
        )
      }
    }

    // The 474dp spacer is appended only when at least one row exists.
    if (modelList.isNotEmpty()) {
      categoryList.addItems(modelList)
      categoryList.addItem(
          ClosetSpacerItem(resourceManager.getColor(ColorResIds.COLOR_SPACER), ViewUtils.dpToPx(474))
      )
    }
  }

  private fun buildLargeItems(list: List<TabCategoryEntity>): List<UiModel> {
    val largeCategoryModelList = mutableListOf<UiModel>()

    for ((index, entity) in list.withIndex()) {
      val model = HomeCategoryLargeItemModel(
          category = entity,
          index = index,
          viewType = getLargeItemViewType()
      )
      // Only the first large item starts highlighted. The highlight is skipped when selected is
      // null.
      model.selected?.value = index == 0
      largeCategoryModelList.add(model)
    }

    return largeCategoryModelList
  }

  /**
   * categoryIndex is a position in the flat list, and out-of-range positions are ignored. Rows
   * other than headers and child items, such as the spacer, map to -1. That clears every highlight
   * and posts -1.
   */
  fun selectLargeCategory(categoryIndex: Int) {
    val model = getCategoryList().getCurrentItems().getOrNull(categoryIndex) ?: return

    val index = when (model) {
      is HomeCategoryTabItemModel -> {
        model.parentIndex
      }
      is HomeCategorySmallItemModel -> {
        model.parentIndex
      }
      else -> {
        -1
      }
    }

    // Returns early so the same parent is not posted twice in a row.
    if (index == selectedLargeIndex) {
      return
    }

    Logger.v("Change Large Category Select]")

    // Loop index i lines up with each model's index because buildLargeItems adds them in order.
    for ((i, m) in getLargeCategoryListView().getItems().withIndex()) {
      if (m !is HomeCategoryLargeItemModel) {
        continue
      }

      m.selected?.value = index == i
    }

    getSelectedIndex().value = index
    selectedLargeIndex = index
  }

  fun openBasket() {
    postEventWrapper(
        ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    )
    trackCartClick()
  }

  fun openSearch() {
    postEventWrapper(
        ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    )
    trackSearchBarClick()
  }

  fun getLiveCartCount(): LiveData<*> {
    return cartCountData
  }

  /**
   * Moves the highlight and scrolls, but leaves selectedLargeIndex and the selected index
   * unchanged.
   */
  fun onCategorySelected(model: HomeCategoryLargeItemModel) {
    for ((i, m) in getLargeCategoryListView().getItems().withIndex()) {
      if (m !is HomeCategoryLargeItemModel) {
        continue
      }

      m.selected?.value = model.index == i
    }

    scrollToCategory(model.category.name)
  }

  fun setMainTab(mainTab: Boolean) {
    this.mainTab = mainTab
  }

  @OnCreatedToResumed
  fun onCartCount() {
    if (!mainTab) {
      return
    }

    // Logged-in users get the count from the use case, and errors keep the previous value.
    // Logged-out users see zero.
    if (accountManager.isLoggedIn()) {
      getBasketCountUseCase.execute()
          .c(SchedulerProvider.applySchedulers())
          .subscribe({ count ->
            cartCountData.value = count
          }, {
            // errors are ignored
          })
          .addTo(compositeDisposable)
    } else {
      cartCountData.value = 0
    }
  }

  @OnViewCreated
  fun start() {
    // Both adapters are cleared before they are refilled, so repeated runs replace items instead
    // of appending them. On error, both lists stay as they were.
    getHomeCategoryDataUseCase.execute()
        .c(SchedulerProvider.applySchedulers())
        .subscribe({
          largeCategoryList.clearItems()
          largeCategoryList.addItems(buildLargeItems(it))
          buildTabItems(it)
        }, {
          // errors are ignored
        })
        .addTo(compositeDisposable)
  }

  /**
   * Holds a single layout id.
   */
  fun getDefaultTabs(): List<Int> = defaultTabs
  fun getLargeCategoryListView(): ProductListAdapter = largeCategoryList
  fun getCategoryList(): ProductListAdapter = categoryList
  fun getSelectedIndex(): ActionEvent = selectedIndexState
  fun getScrollIndex(): ActionEvent = scrollIndexState
}
