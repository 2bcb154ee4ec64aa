/*
 * Drives a shopping basket screen for a logged-in user. It loads basket items, groups them into
 * rows under store headers for a list adapter, tracks which rows are selected, and turns that
 * selection into delete or purchase requests. Data moves from GetBasketListUseCase through
 * buildRows into the adapter. Checkbox changes, select-all and deselect-all update a selected
 * counter and a summary string, while price, delete and purchase steps read the selected flags
 * stored on the rows. start wipes all state before each load, and it runs on creation, on every
 * resume, on any EventBus event and after a successful delete.
 */
package com.norlanor.norvovia.ui.basket

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bus.EventBus
import cart.DeleteBasketItemUseCase
import cart.GetBasketListUseCase
import re.CategoryTabType
import com.google.common.collect.ImmutableMap
import com.norvovia.model.entity.BasketV3Entity
import com.norvovia.model.enums.AirBridgeEnums
import com.norvovia.model.enums.ChannelTalkEnums
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.ProductStatusEnum
import com.norvovia.model.query.PagingQueryMapV2
import com.norvovia.presentation.models.purchase.PurchaseIntentModel.Start
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.ui.purchase.PurchaseRootActivity
import core.AccountManager
import ye.ResourceManager
import com.norlanor.norvovia.R
import core.TossPaymentManager
import formatter.PriceFormatter.format as formatPrice
import formatter.PriceFormatter.toPrice as priceOf
import diff.DiffCalculator
import divider.DividerRow
import uf.errorMessage
import extensions.refresh
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import uimodel.UiModel
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import oe.ActivityResultHandler
import rows.BasketItemRow
import rows.StoreHeaderRow
import ef.SchedulerProvider
import toss.GetTossVariantKeyUseCase
import tracking.AirBridgeManager
import ff.ChannelTalkManager
import java.io.Serializable
import java.text.ParseException

class BasketViewModel(
    private val accountManager: AccountManager,
    private val resourceManager: ResourceManager,
    private val getBasketListUseCase: GetBasketListUseCase,
    private val deleteBasketItemUseCase: DeleteBasketItemUseCase,
    private val airBridgeManager: AirBridgeManager,
    private val channelTalkManager: ChannelTalkManager,
    private val tossPaymentManager: TossPaymentManager,
    private val getTossVariantKeyUseCase: GetTossVariantKeyUseCase,
) : ActivityViewModel() {

    /**
     * Holds the rows on screen; the selected flag on each BasketItemRow is what
     * collectSelectedIds, moveSelectedToPurchase and recomputePrices read.
     */
    private val basketItems by lazy { ProductListAdapter<UiModel>() }
    private val selection by lazy { ObservableValue(DiffCalculator()) }
    /**
     * -1 means no count is loaded yet; resetBasketState sets it back to -1, and loadBasketPage
     * sets it to the meta totalCount, or 0 when meta is null.
     */
    private val totalCountLiveData by lazy { ObservableValue(-1) }

    private val priceLiveData by lazy { MutableLiveData<String>() }

    private val summaryTextLiveData by lazy { MutableLiveData<String>() }
    private val strikePriceLiveData by lazy { MutableLiveData<String>() }
    private val pageIndexLiveData by lazy { MutableLiveData<Int>() }

    /**
     * Name of the store header above the first visible row, changed only by updateStoreName.
     */
    private val selectedStoreNameLiveData by lazy { MutableLiveData("") }

    /**
     * Set true by onItemCheckChanged only when at least one item is checked and the checked count
     * equals the total; toggleSelectAll branches on it.
     */
    private val editModeHolder by lazy { ObservableValue(false) }

    /**
     * Emits how many ids were gathered into selectedIds for a delete.
     */
    private val selectedIdCountHolder by lazy { ActionEvent<Int>() }

    /**
     * Emits how many selected rows blocked a purchase.
     */
    private val unavailableCountHolder by lazy { ActionEvent<Int>() }

    private val selectableCountHolder by lazy { ActionEvent<Int>() }

    /**
     * Running count of checked items, adjusted by increments and by select-all or deselect-all
     * rather than recounted from the rows.
     */
    private val selectedCountHolder by lazy { ObservableValue(0) }

    private val selectionCountLiveData by lazy { MutableLiveData<Int>() }

    /**
     * Reset to page 1 with page size 100 on every start.
     */
    private val pagingQuery by lazy { PagingQueryMapV2() }

    /**
     * Ids sent to deleteBasketItemUseCase, filled by collectSelectedIds or selectSingleItem.
     */
    private val selectedIds = mutableListOf<Int>()

    /**
     * Entities put into the Start model by moveToPurchase, filled by moveSelectedToPurchase.
     */
    private val purchasableEntities = mutableListOf<BasketV3Entity>()

    /**
     * Positions of StoreHeaderRow entries in ascending order, appended by buildRows.
     */
    private val storeHeaderIndices = ArrayList<Int>()

    /**
     * Kept apart from compositeDisposable so that a new load cancels the one still running.
     */
    private var loadDisposable: Disposable? = null

    fun getEditMode(): ObservableValue<Boolean> = editModeHolder

    fun observeSelectedCount(): LiveData<Int> = selectedCountHolder

    fun observeSummaryText(): LiveData<String> = summaryTextLiveData

    fun getBasketItemsView(): ProductListAdapter<UiModel> = basketItems

    fun observeTotalCount(): LiveData<Int> = totalCountLiveData

    fun observeSelection(): LiveData<DiffCalculator> = selection

    fun observeStrikePrice(): LiveData<String> = strikePriceLiveData

    fun observePageIndex(): LiveData<Int> = pageIndexLiveData

    fun getSelectedIdCount(): ActionEvent<Int> = selectedIdCountHolder

    fun getUnavailableCount(): ActionEvent<Int> = unavailableCountHolder

    fun getSelectableCount(): ActionEvent<Int> = selectableCountHolder

    fun observeSelectedStoreName(): LiveData<String> = selectedStoreNameLiveData

    fun observePrice(): LiveData<String> = priceLiveData

    @Throws(ParseException::class)
    override fun onFragmentCreated() {
        super.onFragmentCreated()
        // A logged-out user gets a login request with code 4096; a cancelled login comes back
        // through onLoginFail.
        if (!accountManager.isLoggedIn()) {
            postResult(
                ActivityIntents.Builder(LoginV2Activity::class)
                    .requestCode(4096)
            )
        }
        // Any object posted on the bus, of any type, triggers a full reload; the subscription
        // lives as long as compositeDisposable.
        EventBus.toObservable(Any::class.java)
            .observeOn(SchedulerProvider.ui())
            .doOnNext {
                //reload screen
                start()
            }.subscribe()
            .addTo(compositeDisposable)

        // Shows a formatted zero price and an empty strike price before the first load finishes.
        updatePriceLabels(0, 0)

        start()
    }

    override fun onScreenResumed() {
        super.onScreenResumed()
        // Each resume reloads from page 1, which discards the current selection.
        start()
    }

    /**
     * Unchecking while the counter is 0 leaves it at 0, so it never goes negative. Example: with a
     * total of 3, three checks give 3 and edit mode true, and one uncheck gives 2 and edit mode
     * false.
     */
    fun onItemCheckChanged(isChecked: Boolean, model: BasketV3Entity) {
        if (isChecked) {
            selectedCountHolder.value = selectedCountHolder.value + 1
        } else if (selectedCountHolder.value > 0) {
            selectedCountHolder.value = selectedCountHolder.value - 1
        }

        editModeHolder.value =
            selectedCountHolder.value > 0 && selectedCountHolder.value == totalCountLiveData.value

        summaryTextLiveData.value = resourceManager.context().getString(
            R.string.selectedCountFormat, selectedCountHolder.value, totalCountLiveData.value
        )
    }

    fun deleteSelectedProducts() {
        // With nothing collected, neither the analytics events nor the request are sent.
        if (selectedIds.isEmpty()) return
        // Events are sent before the request, so they go out even if the delete fails.
        sendRemoveFromCartEvent()

        // On success start reloads the list, which clears selectedIds and the counter.
        deleteBasketItemUseCase.execute(selectedIds)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess { start() }
            .subscribe({ }, { postMessage(it.errorMessage()) })
            .addTo(compositeDisposable)
    }

    /**
     * Returns only entities whose rows are still in the adapter and whose id is in selectedIds.
     */
    private fun collectSelectedProducts(): List<BasketV3Entity> =
        basketItems.items
            .filterIsInstance<BasketItemRow>()
            .filter { selectedIds.contains(it.entity.id) }
            .map { it.entity }

    /**
     * Adds a header each time the store name changes from the previous item, with a divider before
     * every header except the first. Example: stores A, A, B give header A, item, item, divider,
     * header B, item, and records indices 0 and 4. A store that comes back later gets a new
     * header.
     */
    private fun buildRows(entities: List<BasketV3Entity>): List<UiModel> {
        val rows = ArrayList<UiModel>()
        var lastStore = ""
        entities.forEachIndexed { index, model ->
            // items after the first one of a store follow its header directly
            val isSameStore: Boolean
            if (lastStore != model.productDetailEntity.store.name) {
                if (index > 0) rows.add(DividerRow())
                rows.add(StoreHeaderRow(model.productDetailEntity.store.name))
                // Indices count from the start of this rows list; they match adapter positions
                // because resetBasketState empties the adapter before these rows are appended.
                storeHeaderIndices.add(rows.lastIndex)
                lastStore = model.productDetailEntity.store.name
                isSameStore = false
            } else {
                isSameStore = true
            }
            rows.add(BasketItemRow(model, CategoryTabType.PRD_BASKET, isSameStore = isSameStore))
        }
        return rows
    }

    private fun updateStoreNameFor(firstVisibleItemPosition: Int) {
        // Picks the last header strictly above the first visible position. With headers at [0, 4],
        // position 5 gives 4 and position 4 gives 0. With no such header, the name stays as it is.
        val headerIndex = storeHeaderIndices.lastOrNull { it < firstVisibleItemPosition } ?: return
        val header = basketItems.items.get(headerIndex) as? StoreHeaderRow ?: return
        // Assigns only on change, so scrolling inside one store does not re-emit the same name.
        if (selectedStoreNameLiveData.value != header.name) {
            selectedStoreNameLiveData.value = header.name
        }
    }

    fun updateStoreName(firstVisibleItemPosition: Int) {
        updateStoreNameFor(firstVisibleItemPosition)
    }

    /**
     * Clears every row flag and sets the counter to 0, but leaves selectedIds and edit mode
     * unchanged.
     */
    fun deselectAll() {
        basketItems.items
            .filterIsInstance<BasketItemRow>()
            .forEach { it.setSelected(false) }

        applySelection(basketItems.items)
        selectedCountHolder.value = 0
        summaryTextLiveData.value = resourceManager.context().getString(
            R.string.selectedCountFormat, selectedCountHolder.value, totalCountLiveData.value
        )
    }

    /**
     * The order has no dependencies, but every step must run before the next load, or stale ids
     * and header indices would carry over into the new rows.
     */
    fun resetBasketState() {
        selectedIds.clear()
        editModeHolder.value = false
        selectedCountHolder.value = 0
        basketItems.clear()
        totalCountLiveData.value = -1
        pagingQuery.pageNo = 1
        pagingQuery.pageSize = 100
        storeHeaderIndices.clear()
    }

    fun moveToPurchase() {
        // Fetches a variant key, then payment info with it, then wraps purchasableEntities and
        // that info in a Start model, and posts an intent for PurchaseRootActivity. Loading is
        // shown on subscribe and hidden in doFinally, and any error in the chain becomes a
        // message.
        analyticsManager.send(FAenums.PURCHASE_POINT_CART)
        getTossVariantKeyUseCase
            .execute()
            .flatMap { tossPaymentManager.getTossPaymentInfo(it) }
            .doOnSubscribe { showLoading() }
            .map { Start(purchasableEntities, it) }
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess {
                val builder = ActivityIntents.Builder(PurchaseRootActivity::class)
                try {
                    // The when takes the first branch that matches, so a value that is both
                    // Parcelable and Serializable is stored as Parcelable. The array branch stores
                    // null for arrays that are not String arrays.
                    val value: Any = it
                    when (value) {
                        is String -> builder.extras.putString("com_norlanor_norvovia_purchase_start", value)
                        is Int -> builder.extras.putInt("com_norlanor_norvovia_purchase_start", value)
                        is Long -> builder.extras.putLong("com_norlanor_norvovia_purchase_start", value)
                        is Double -> builder.extras.putDouble("com_norlanor_norvovia_purchase_start", value)
                        is Boolean -> builder.extras.putBoolean("com_norlanor_norvovia_purchase_start", value)
                        is Float -> builder.extras.putFloat("com_norlanor_norvovia_purchase_start", value)
                        is Parcelable -> builder.extras.putParcelable("com_norlanor_norvovia_purchase_start", value)
                        is Array<*> -> builder.extras.putStringArray(
                            "com_norlanor_norvovia_purchase_start",
                            @Suppress("UNCHECKED_CAST") (value as? Array<String>)
                        )
                        is Serializable -> builder.extras.putSerializable("com_norlanor_norvovia_purchase_start", value)
                    }
                } catch (e: Exception) {
                }
                // The intent is posted even if no branch matched or putting the extra threw.
                postResult(builder)
            }
            .doOnError { postMessage(it.errorMessage()) }
            .doFinally { hideLoading() }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(data: Bundle) {
        emitUnit()
    }

    fun toggleSelectAll() {
        // Calls selectAll while edit mode is true, otherwise deselectAll.
        if (editModeHolder.value)
            selectAll()
        else
            deselectAll()
    }

    fun collectSelectedIds() {
        // Rebuilds selectedIds from the row flags only when the counter is positive. If the
        // counter is positive but no row is flagged, the user gets the same prompt message as with
        // no selection.
        if (selectedCountHolder.value > 0) {
            selectedIds.clear()
            basketItems.items
                .filterIsInstance<BasketItemRow>()
                .filter { it.isSelected() }
                .forEach { selectedIds.add(it.entity.id) }

            if (selectedIds.isNotEmpty()) {
                selectedIdCountHolder.value = selectedIds.size
            } else {
                postMessage(resourceManager.getString(R.string.selectDeleteItemMessage))
            }
        } else {
            postMessage(resourceManager.getString(R.string.selectDeleteItemMessage))
        }
    }

    fun selectSingleItem(model: BasketV3Entity?) {
        if (model == null) return
        val id = model.id
        // Replaces the list with this one id. Ids of 0 or less are ignored and leave the earlier
        // list in place.
        if (id > 0) {
            selectedIds.clear()
            selectedIds.add(id)
            selectedIdCountHolder.value = selectedIds.size
        }
    }

    fun moveSelectedToPurchase() {
        // Counts selected rows whose product status is not SALE or whose stock is below the chosen
        // quantity. Example: three selected rows, one with stock 1 and quantity 2, give count 1;
        // the event emits 1 and no purchase starts. purchasableEntities is still refilled with the
        // other two rows.
        if (selectedCountHolder.value > 0) {
            purchasableEntities.clear()
            var count = 0
            basketItems.items
                .filterIsInstance<BasketItemRow>()
                .filter { it.isSelected() }
                .forEach {
                    if (it.entity.productDetailEntity.status != ProductStatusEnum.SALE.value
                        || it.entity.option.stock < it.entity.selectedCount
                    ) {
                        count += 1
                    } else purchasableEntities.add(it.entity)
                }

            if (count == 0) {
                moveToPurchase()
            } else {
                unavailableCountHolder.value = count
            }
        } else {
            postMessage(resourceManager.getString(R.string.selectPurchaseItemMessage))
        }
    }

    fun start() {
        // Resets first so the load starts from page 1 into an empty adapter, then puts the page
        // index back to 0.
        resetBasketState()
        loadBasketPage()
        pageIndexLiveData.value = 0
    }

    fun loadBasketPage() {
        // Does nothing while logged out, leaving the adapter empty after a reset.
        if (!accountManager.isLoggedIn()) return

        loadDisposable?.dispose()
        // buildRows runs after observeOn, so header indices are written on the UI scheduler. Rows
        // are appended only after the total and summary are updated.
        loadDisposable = getBasketListUseCase.execute(pagingQuery)
            .observeOn(SchedulerProvider.ui())
            .map { buildRows(it.list) to it.meta }
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .doOnSuccess {
                totalCountLiveData.value = it.second?.totalCount ?: 0

                summaryTextLiveData.value = resourceManager.context().getString(
                    R.string.selectedCountFormat, selectedCountHolder.value, totalCountLiveData.value
                )

                basketItems.addAll(it.first)
            }
            .subscribe({ }, { postMessage(it.errorMessage()) })
            .addTo(compositeDisposable)
    }

    fun selectAll() {
        //1- update model status
        basketItems.items
            .filterIsInstance<BasketItemRow>()
            .forEach { it.setSelected(true) }

        // apply selection
        applySelection(basketItems.items)
        // Uses the server total rather than the number of rows. These agree only when every item
        // fits in the single loaded page of 100.
        selectedCountHolder.value = totalCountLiveData.value
        summaryTextLiveData.value = resourceManager.context().getString(
            R.string.selectedCountFormat, selectedCountHolder.value, totalCountLiveData.value
        )
    }

    /**
     * Adds unit price times quantity over the selected rows. Example: previous 10000 and current
     * 8000 at quantity 2, plus 5000 and 5000 at quantity 1, give old 25000 and new 21000.
     */
    fun recomputePrices() {
        if (selectedCountHolder.value > 0) {
            var oldPrice = 0
            var price = 0
            basketItems.items
                .filterIsInstance<BasketItemRow>()
                .filter { it.isSelected() }
                .forEach {
                    oldPrice += it.entity.optionAddPreviousPrice * it.entity.selectedCount
                    price += it.entity.optionAddPrice * it.entity.selectedCount
                }

            updatePriceLabels(oldPrice, price)
        } else {
            updatePriceLabels(0, 0)
        }
    }

    fun updatePriceLabels(oldPrice: Int, price: Int) {
        // The struck-through price appears only when it differs from the current price; otherwise
        // it is an empty string. The current price is always shown.
        if (oldPrice != price) {
            strikePriceLiveData.value = formatPrice(priceOf(oldPrice)).toString()
        } else {
            strikePriceLiveData.value = ""
        }
        priceLiveData.value = formatPrice(priceOf(price)).toString()
    }

    private fun applySelection(models: List<UiModel>) {
        // Both callers pass the adapter's own item list, so the calculator gets the same list
        // twice, after the row flags have been changed.
        selection.value.calculate(basketItems.items, models)
        selection.refresh()
    }

    private fun sendRemoveFromCartEvent() {
        // This local list shadows the adapter field of the same name and holds only the selected
        // entities that are still shown.
        val basketItems = collectSelectedProducts()
        //air bridge
        val eventProducts = basketItems
            .map {
                // Products with no name are sent with an empty string.
                ImmutableMap.of(
                    "productId", it.productDetailEntity.id,
                    "name", (it.productDetailEntity.name ?: ""),
                    "price", it.productDetailEntity.price,
                    "quantity", it.selectedCount
                )
            }
        // AirBridge gets the raw entities, while ChannelTalk gets the mapped product maps together
        // with the selected ids.
        airBridgeManager.sendEvent(
            AirBridgeEnums.CATEGORY_CART,
            AirBridgeEnums.ACTION_CART_REMOVE,
            basketItems
        )
        //channel talk
        val eventData = hashMapOf(
            "cartId" to selectedIds,
            "products" to eventProducts
        )
        channelTalkManager.trackEvent(ChannelTalkEnums.DELETE_FROM_CART.value, eventData)
    }

}
