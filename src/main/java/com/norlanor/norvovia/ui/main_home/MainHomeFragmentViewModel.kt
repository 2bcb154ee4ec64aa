/*
 * Backs the main home screen. It builds a five-entry tab strip once the category-tab flag use case
 * answers, and exposes the bottom banner, cart count, tab position and scroll offset as LiveData.
 * Basket and search taps become activity-start events plus analytics. Tab indices 0 to 4 are
 * shared between buildTabs and every tracking switch, so reordering tabs means updating each when
 * block. All Rx subscriptions are added to compositeDisposable.
 */
package com.norlanor.norvovia.ui.main_home

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.OnCreatedToResumed
import oe.OnViewCreated
import banner.GetBannerListUseCase
import bannermodel.BottomBannerModel
import basket.GetBasketCountUseCase
import com.norvovia.domain.usecase.home.GetHomeCategoryTabEnableUseCase
import com.norvovia.model.enums.BannerPositionEnum
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.query.BannerListQueryMap
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import homebanner.ChildHomeBottomBannerItem
import io.reactivex.rxkotlin.addTo
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import bs.Logger
import ef.SchedulerProvider
import tracking.AirBridgeManager

class MainHomeFragmentViewModel(
    private val accountManager: AccountManager,
    private val resProvider: ResourceManager,
    private val airBridgeManager: AirBridgeManager,
    private val getBannerListUseCase: GetBannerListUseCase,
    private val getBasketCountUseCase: GetBasketCountUseCase,
    private val getHomeCategoryTabEnableUseCase: GetHomeCategoryTabEnableUseCase
) : FragmentViewModel() {

    /**
     * Stays false until buildTabs runs, so tab index 1 is reported as ranking rather than category
     * before the flag arrives.
     */
    private var categoryTabEnabled = false

    /**
     * Emptied in onScreenCreated and refilled by buildTabs once the flag request finishes.
     */
    private val tabs by lazy { ProductListAdapter<TabItem>() }

    val selectedTab by lazy { ObservableValue<Int>(0) }
    private val bannerModel by lazy { MutableLiveData<BottomBannerModel>() }
    private val bannerVisible by lazy { ObservableValue<Boolean>(false) }

    val pageChangeEvent by lazy { ActionEvent<Unit>() }
    val tabSwitchEvent by lazy { ActionEvent<Unit>() }

    /**
     * Added to the search-bar event only when it is non-null and non-empty.
     */
    private var testType: String? = null
    private val tabPosition by lazy { MutableLiveData<Int>() }
    private val scrollOffset by lazy { MutableLiveData<Float>() }

    private val cartCount by lazy { ObservableValue(0) }

    @OnCreatedToResumed
    fun onCartCount() {
        // Logged-out users get 0 without a request. A failed count request is swallowed, which
        // leaves the previous count in place.
        if (accountManager.isLoggedIn()) {
            getBasketCountUseCase.execute()
                .compose(SchedulerProvider.singleSchedulers())
                .subscribe({
                    cartCount.value = it
                }, {})
                .addTo(compositeDisposable)
        } else {
            cartCount.value = 0
        }
    }

    fun selectTab(position: Int) {
        selectedTab.value = position
    }

    fun openBasket() {
        postEventWrapper(
            ActivityIntents.ActivityIntentBuilder(BasketV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        analyticsManager.send(FAenums.VIEW_CART) {
            this[FAenums.PARAM_POINT] = FAenums.POINT_VALUE_MAIN
        }

        analyticsManager.logEvent(FAenums.POINT_VALUE_MAIN, FirebaseActionEnum.MAIN_BASKET)

        // If selectedTab is outside 0 to 4, no CART_CLICK event is sent. For example, tab 1 with
        // categoryTabEnabled false reports the ranking sub-tab point.
        val selected = selectedTab.value
        val value = when (selected) {
            0 -> FAenums.POINT_VALUE_HOME_HOME
            1 -> if (categoryTabEnabled) FAenums.POINT_VALUE_HOME_CATEGORY else FAenums.POINT_VALUE_RANKING_SUB_TAB
            2 -> FAenums.POINT_VALUE_HOME_BRAND
            3 -> FAenums.POINT_VALUE_HOME_STORE
            4 -> FAenums.POINT_VALUE_HOME_SALE
            else -> null
        }
        if (value != null) {
            userTracker.send(FAenums.CART_CLICK) {
                this[FAenums.PARAM_POINT] = value
            }
        }
    }

    fun openSearch() {
        postEventWrapper(
            ActivityIntents.ActivityIntentBuilder(SearchV2Activity::class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )

        // Uses the same index-to-point mapping as openBasket, so a change to the tab order must be
        // made in both.
        val selected = selectedTab.value
        val value = when (selected) {
            0 -> FAenums.POINT_VALUE_HOME_HOME
            1 -> if (categoryTabEnabled) FAenums.POINT_VALUE_HOME_CATEGORY else FAenums.POINT_VALUE_RANKING_SUB_TAB
            2 -> FAenums.POINT_VALUE_HOME_BRAND
            3 -> FAenums.POINT_VALUE_HOME_STORE
            4 -> FAenums.POINT_VALUE_HOME_SALE
            else -> null
        }

        if (value != null) {
            userTracker.send(FAenums.SEARCH_BAR_CLICK) {
                this[FAenums.PARAM_POINT] = value
                if (!testType.isNullOrEmpty()) {
                    putString(FAenums.PARAM_TEST_TYPE, testType)
                }
            }
        }
    }

    fun setTabPosition(position: Int) {
        tabPosition.value = position
    }

    fun onPageSelected(position: Int) {
        Logger.log("onPageSelected $position")

        trackTabSelection(position)
        // Page 0 is still tracked, but it never fires pageChangeEvent.
        if (position != 0) {
            pageChangeEvent.value = Unit
        }
    }

    private var isFirstSelection = true

    // The initial page selection is not tracked.
    private fun trackTabSelection(position: Int) {
        // The first call only clears the flag. The first page reported, usually the initial page
        // 0, sends nothing to analytics, AirBridge or userTracker.
        if (isFirstSelection) {
            isFirstSelection = false
            return
        }

        analyticsManager.send(FAenums.HOME_MENU) {
            // Any position above 3, including out-of-range ones, falls to the sales value. This
            // send and the userTracker send below each use their own constant for that case.
            this[FAenums.HOME_MENU] = when (position) {
                0 -> FAenums.POINT_VALUE_MENU_HOME
                1 -> if (categoryTabEnabled) FAenums.POINT_VALUE_MENU_CATEGORY else FAenums.POINT_VALUE_MENU_RANKING
                2 -> FAenums.POINT_VALUE_MENU_BRAND
                3 -> FAenums.POINT_VALUE_MENU_STORE
                else -> FAenums.POINT_VALUE_MENU_SALES
            }
        }

        // AirBridge receives the raw position rather than a mapped name.
        airBridgeManager.trackTab(position)

        val tab = when (position) {
            0 -> FAenums.POINT_VALUE_MENU_HOME
            1 -> if (categoryTabEnabled) FAenums.POINT_VALUE_MENU_CATEGORY else FAenums.POINT_VALUE_MENU_RANKING
            2 -> FAenums.POINT_VALUE_MENU_BRAND
            3 -> FAenums.POINT_VALUE_MENU_STORE
            else -> FAenums.POINT_VALUE_MENU_SALE
        }
        userTracker.send(FAenums.HOME_MENU) {
            this[FAenums.PARAM_MENU] = tab
        }
    }

    override fun onScreenCreated() {
        super.onScreenCreated()

        // Cleared right away, so the old tabs are gone while the asynchronous flag request is
        // still pending.
        tabs.clear()

        getHomeCategoryTabEnableUseCase.execute()
            .compose(SchedulerProvider.singleSchedulers())
            .doOnSuccess {
                // An empty label makes buildTabs fall back to the default category string when the
                // flag is true.
                buildTabs(it to "")
            }
            .doOnError {
                // On failure the tabs are still built, using the ranking layout. That is why
                // subscribe can take empty handlers.
                buildTabs(false to "")
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    @OnViewCreated
    fun startBottomBanner() {
        val param = BannerListQueryMap().apply {
            position = BannerPositionEnum.RANK_BOTTOM
            storeGroup = StoreGroupEnum.DEFAULT
        }
        getBannerListUseCase.execute(param)
            .map { data ->
                val list = data.second.map { ChildHomeBottomBannerItem(it) }
                // With more than one banner the start index is 1 and the flag passed is true. For
                // example, 3 banners give (1, true) and 1 banner gives (0, false).
                val startIndex = if (list.size > 1) 1 else 0
                BottomBannerModel(startIndex, startIndex != 0, list)
            }
            .compose(SchedulerProvider.singleSchedulers())
            .subscribe({
                // An empty list and an error both end the same way: an empty model is posted and
                // the banner is hidden.
                if (it.items.isNotEmpty()) {
                    bannerModel.value = it
                    bannerVisible.value = true
                } else {
                    bannerModel.value = BottomBannerModel()
                    bannerVisible.value = false
                }

            }, {
                bannerModel.value = BottomBannerModel()
                bannerVisible.value = false
            })
            .addTo(compositeDisposable)
    }

    private fun buildTabs(data: Pair<Boolean, String>) {
        val rankingRes = resProvider.getString(R.string.tabRanking)
        val defaultCategoryRes = resProvider.getString(R.string.tabCategory)
        // A true flag with label "" gives the default category string, while a false flag always
        // gives the ranking string and ignores the label.
        val categoryRes = if (data.first) data.second.ifEmpty { defaultCategoryRes } else rankingRes
        val rankingTab = TabItem(categoryRes)

        // Set before the tabs are published, so tracking that runs after this sees the same mode
        // as the tab label.
        categoryTabEnabled = data.first

        val result = listOf(
            TabItem(resProvider.getString(R.string.tabHome)),
            rankingTab,
            TabItem(resProvider.getString(R.string.tabBrand)),
            TabItem(resProvider.getString(R.string.tabStore)),
            TabItem(resProvider.getString(R.string.tabSale))
        )

        tabs.setItems(result)

        // tabSwitchEvent is raised only for the category layout.
        if (data.first) {
            tabSwitchEvent.value = Unit
        }

        // After every rebuild the selection returns to the first tab.
        selectedTab.value = 0
    }

    fun setScrollOffset(offset: Float) {
        // Reads the current value through scrollOffsetLiveData and skips equal offsets, so
        // observers are not re-notified. On the first call the value is null, so any offset is
        // stored.
        if (scrollOffsetLiveData.value != offset) {
            scrollOffset.value = offset
        }
    }

    /**
     * Read-only views of the private mutable holders. Only this view model writes to them.
     */
    val tabAdapter: ProductListAdapter<TabItem> get() = tabs
    val bannerModelLiveData: LiveData<BottomBannerModel> get() = bannerModel
    val bannerVisibleLiveData: LiveData<Boolean> get() = bannerVisible
    val cartCountLiveData: LiveData<Int> get() = cartCount
    val tabPositionLiveData: LiveData<Int> get() = tabPosition
    val scrollOffsetLiveData: LiveData<Float> get() = scrollOffset
}
