/*
 * Backs the pin screen's tab strip and toolbar actions. When the screen is created it fills the
 * tab adapter with three tabs, or four when the saved state asks for a category tab. Cart clicks,
 * search clicks and tab selections turn into navigation events and analytics events. The analytics
 * value comes from the layout id of the tab at the selected position, so the tabs must be filled
 * before any click is handled. A cart count is exposed read-only and is set to 0 for logged-out
 * users or loaded from the basket use case.
 */
package com.norlanor.norvovia.ui.main_pin

import android.content.Intent
import androidx.lifecycle.LiveData
import basket.GetBasketCountUseCase
import com.norvovia.model.enums.FAenums
import com.norvovia.view.tablayout.TabItem
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.ui.activities.SearchV2Activity
import com.norlanor.norvovia.view_pay.BasketActivity as BasketV2Activity
import pe.ObservableValue
import pe.ProductListAdapter
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import oe.OnCreatedToResumed
import ef.SchedulerProvider
import io.reactivex.rxkotlin.addTo

class PinFragmentViewModel(
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val getBasketCountUseCase: GetBasketCountUseCase,
) : FragmentViewModel() {

    /**
     * Filled in onScreenCreated; both resolve functions index straight into its items by position.
     */
    private val tabAdapter by lazy { ProductListAdapter<TabItem>() }

    /**
     * Starts at 0, the first tab; the click handlers read it to choose the analytics point value.
     */
    val selectedPosition by lazy { ObservableValue(0) }
    private val cartCount by lazy { ObservableValue(0) }

    val tabs get() = tabAdapter

    /**
     * Read-only view of cartCount, which is only written by onCartCount.
     */
    val cartCountLiveData: LiveData<Int> get() = cartCount

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    fun onCartClick() {
        postEventWrapper(
            ActivityIntents.Builder(BasketV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        // The stored value is cast to Number and used as an index into tabs.items, so it must be a
        // valid tab position at click time.
        val value = resolvePinPointValue((selectedPosition.value as Number).toInt())
        eventTracker.track(FAenums.CART_CLICK)
        { set(FAenums.PARAM_POINT, value) }
    }

    fun onSearchBarClick() {
        postEventWrapper(
            ActivityIntents.Builder(SearchV2Activity::class)
                .flags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        val value = resolvePinPointValue((selectedPosition.value as Number).toInt())
        eventTracker.track(FAenums.SEARCH_BAR_CLICK)
        { set(FAenums.PARAM_POINT, value) }
    }

    fun onTabSelected(position: Int) {
        trackTabSelection(position)
    }

    /**
     * Maps the tab's layout to a pin-specific point value; any layout not listed falls to the
     * closet value. For example, with the category tab inserted, position 2 holds pin_category and
     * resolves to POINT_VALUE_PIN_CLOSET.
     */
    private fun resolvePinPointValue(pos: Int): FAenums {
        val tabItem = tabs.items[pos] as TabItem
        return when (tabItem.layoutId) {
            R.layout.pin_product -> FAenums.POINT_VALUE_PIN_PRODUCT
            R.layout.pin_coordi -> FAenums.POINT_VALUE_PIN_COORDI
            R.layout.pin_store -> FAenums.POINT_VALUE_PIN_STORE
            else -> FAenums.POINT_VALUE_PIN_CLOSET
        }
    }

    /**
     * Same layout mapping as resolvePinPointValue but returns the non-pin point values; only tab
     * selection uses it.
     */
    private fun resolvePointValue(pos: Int): FAenums {
        val tabItem = tabs.items[pos] as TabItem
        return when (tabItem.layoutId) {
            R.layout.pin_product -> FAenums.POINT_VALUE_PRODUCT
            R.layout.pin_coordi -> FAenums.POINT_VALUE_COORDI
            R.layout.pin_store -> FAenums.POINT_VALUE_STORE
            else -> FAenums.POINT_VALUE_CLOSET
        }
    }

    private fun trackTabSelection(position: Int) {
        val value = resolvePointValue(position)
        // The same PIN_MENU event goes to two trackers, sent under PARAM_POINT here and under
        // PARAM_NAME below.
        analyticsManager3.track(FAenums.PIN_MENU)
        { set(FAenums.PARAM_POINT, value) }
        eventTracker.track(FAenums.PIN_MENU)
        { set(FAenums.PARAM_NAME, value) }
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // A missing or null saved value means false, which keeps the plain three-tab layout.
        val is3rdTabCategory = savedStateHandle.get<Boolean>("com_norlanor_norvovia_main_3rd_tab_is_category") ?: false
        with(tabAdapter) {
            // Clearing first keeps a repeated creation from appending a second set of tabs.
            clear()
            setItems(
                listOf(
                    TabItem(resourceManager.getString(R.string.TAB_PRODUCT), R.layout.pin_product),
                    TabItem(resourceManager.getString(R.string.TAB_COORDI), R.layout.pin_coordi),
                    TabItem(resourceManager.getString(R.string.TAB_STORE), R.layout.pin_store)
                )
            )
        }
        // With three tabs, itemCount - 1 is 2, giving product, coordi, category, store.
        if (is3rdTabCategory) {
            // The category tab goes in front of the last tab
            tabAdapter.addItem(tabs.itemCount - 1, TabItem(resourceManager.getString(R.string.TAB_CATEGORY), R.layout.pin_category))
        }
    }

    @OnCreatedToResumed
    fun onCartCount() {
        // Logged-out users get no request and a count of 0.
        if (accountManager.isLoggedIn()) {
            // Results are delivered on the UI scheduler before being written to cartCount; the
            // empty error handler leaves the previous count unchanged.
            val disposable = getBasketCountUseCase.execute()
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                    {
                        cartCount.value = it
                    },
                    {}
                )
            // Tied to compositeDisposable so the subscription is disposed along with the view
            // model's others.
            disposable.addTo(compositeDisposable)
        } else {
            cartCount.value = 0
        }
    }
}
