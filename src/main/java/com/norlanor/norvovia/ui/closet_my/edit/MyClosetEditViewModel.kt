/*
 * Drives the edit screen for the user's closet list. start() sets the query from the purchase
 * filter, loads entries through GetMyClosetListUseCase, wraps each one in a ClosetItemModel that
 * copies the current edit mode, and reads the first add-button label from the system config.
 * Adapter callbacks (drag start, reorder, color filter, item click) and the color dialog confirm
 * go through the matching use cases; on success they replace the affected rows and store
 * "res_code" as RESULT_OK in saved state. selectedPosition carries the row from colorFilter to
 * onColorFilterConfirm, and draggedItem carries the dragged row from sortSelection to
 * completeSortSelection. Every subscription is added to compositeDisposable.
 */
package com.norlanor.norvovia.ui.closet_my.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView

import oe.ActivityResultHandler as OnActivityResult
import oe.OnViewCreated as OnCreated

import gi.ClosetProductAdapter as ClosetEditAdapter

import closetitem.ClosetItemModel

import closetusecase.DeleteClosetItemUseCase
import closetusecase.GetMyClosetListUseCase
import closetusecase.UpdateClosetColorsUseCase
import closetusecase.UpdateClosetOrderingUseCase

import mi.ClosetResultDialog as ColorFilterDialog

import com.norvovia.model.entity.closet.ClosetUpdateEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ClosetListQueryMap
import com.norvovia.model.ui.ClosetColorModel
import com.norvovia.model.ui.ClosetModel
import com.norvovia.model.ui.ConfigModel
import com.norlanor.norvovia.base.ActivityIntents as ActivityRequest
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.closet_my.add.MyClosetAddActivity

import jd.GetSystemConfigUseCase

import uf.errorMessage

import listitem.ListItem

import pe.ObservableValue as DefaultValueLiveData
import pe.ProductListAdapter as ListLiveData
import pe.ActionEvent as SingleLiveEvent

import com.norlanor.norvovia.R
import ye.ResourceManager

import ef.SchedulerProvider as AppSchedulers

/**
 * 내 옷장 편집 화면 ViewModel
 */
class MyClosetEditViewModel(
    private val resourceManager: ResourceManager,
    private val getMyClosetListUseCase: GetMyClosetListUseCase,
    private val updateClosetColorsUseCase: UpdateClosetColorsUseCase,
    private val updateClosetOrderingUseCase: UpdateClosetOrderingUseCase,
    private val deleteClosetItemUseCase: DeleteClosetItemUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase) : ActivityViewModel(), ClosetEditAdapter.Listener, ColorFilterDialog.Listener {

    /**
     * Set by sortSelection and read only by completeSortSelection after a successful reorder; it
     * is never cleared, so a later reorder reports the last dragged item.
     */
    private var draggedItem: ClosetItemModel? = null

    private val itemList by lazy { ListLiveData<ListItem>() }
    /**
     * Holds -1 until the first successful load sets it to the list size; deleteCloset updates it
     * after each removal.
     */
    private val itemCount by lazy { DefaultValueLiveData(-1) }
    private val isEditMode by lazy { DefaultValueLiveData(false) }
    /**
     * When true, start() limits the query to ClosetModel.TYPE_ORDER entries; toggleEdit always
     * resets it to false.
     */
    private val isPurchaseFilterOn by lazy { DefaultValueLiveData(false) }
    private val scrollPosition by lazy { MutableLiveData<Int>() }
    /**
     * Mapped from editMode, so the text follows every toggleEdit; a null value takes the off
     * branch because of the == true check.
     */
    val addButtonText: LiveData<String> = editMode.map {
        if (it == true) resourceManager.getString(R.string.closet_edit_mode_on_title)
        else resourceManager.getString(R.string.closet_edit_mode_off_title)
    }
    val editButtonText: LiveData<String> = editMode.map {
        if (it == true) resourceManager.getString(R.string.closet_edit_mode_on_button)
        else resourceManager.getString(R.string.closet_edit_mode_off_button)
    }
    /**
     * Set from the first entry of config.closetAddButtonText; stays unchanged when that list is
     * empty.
     */
    private val labelCount by lazy { MutableLiveData<String>() }
    /**
     * Sends the ViewHolder received in sortSelection to the observer.
     */
    val deleteModel by lazy { SingleLiveEvent<RecyclerView.ViewHolder>() }
    /**
     * Sends the tapped row's current colors, while selectedPosition records which row they belong
     * to.
     */
    val filterSelection by lazy { SingleLiveEvent<List<ClosetColorModel>>() }
    val colorSelection by lazy { SingleLiveEvent<Int>() }
    /**
     * One query object is reused across every start() call, and only closetTypes is changed here.
     */
    private val query by lazy { ClosetListQueryMap() }

    // position of the item whose colors are being edited
    private var selectedPosition = -1

    val labelCountData: LiveData<String>
        get() = labelCount

    val items: ListLiveData<ListItem>
        get() = itemList

    val countDummy: LiveData<Int>
        get() = itemCount

    val scrollIndex: LiveData<Int>
        get() = scrollPosition

    val editMode: DefaultValueLiveData<Boolean>
        get() = isEditMode

    val recursiveFilter: DefaultValueLiveData<Boolean>
        get() = isPurchaseFilterOn

    @OnCreated
    fun start() {
        // closetTypes is assigned on every call, so turning the filter off also clears the earlier
        // TYPE_ORDER restriction.
        if (recursiveFilter.value) {
            query.closetTypes = ClosetModel.TYPE_ORDER
        } else {
            query.closetTypes = null
        }
        // Loading is shown on subscribe and hidden in doFinally after success or error; each call
        // adds a new subscription that rebuilds the whole list.
        val listDisposable = getMyClosetListUseCase.execute(query)
            .compose(AppSchedulers.applySchedulers())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({ list: List<ClosetModel> ->
                itemList.clear()
                // Only the final element gets isLast: with 3 entries, only idx 2 (lastIndex) is
                // marked, and onItemClick ignores that row.
                list.forEachIndexed { idx, closet ->
                    val model = ClosetItemModel(item = closet, isLast = idx == list.lastIndex)
                    // Each new row copies the edit mode at load time so it matches the toggle.
                    model.editModeState.value = editMode.value
                    itemList.add(model)
                }
                itemCount.value = list.size
                // Each successful reload scrolls back to position 0.
                resetScrollPosition()
            }, {
                // On failure the message is posted and emitUnit() is called, the same call
                // completeMyClosetAdd makes.
                postMessage(it.errorMessage(resourceManager))
                emitUnit()
            })
        listDisposable.addTo(compositeDisposable)

        val configDisposable = getSystemConfigUseCase.execute()
            .compose(AppSchedulers.applySchedulers())
            .subscribe({ config: ConfigModel ->
                val text = config.closetAddButtonText.getOrNull(0)
                if (text != null) {
                    labelCount.value = text
                }
            }, {
                // ignore error
            })
        configDisposable.addTo(compositeDisposable)
    }

    override fun onColorFilterConfirm(selectedColor: List<ClosetColorModel>) {
        Timber.d("onColorFilterConfirm] Pos [$selectedPosition] $selectedColor")

        // selectedPosition comes from the last colorFilter call; if it is -1 or past the end after
        // a reload, getOrNull gives null and nothing is sent.
        val item = items.items.getOrNull(selectedPosition)
        if (item != null && item is ClosetItemModel) {
            // The server gets only the color codes; the local colors are replaced only after it
            // succeeds.
            val disposable = updateClosetColorsUseCase.execute(item.item.id.toString(), selectedColor.map { it.code })
                .compose(AppSchedulers.applySchedulers())
                .subscribe({ _: ClosetUpdateEntity ->
                    item.item.colors.clear()
                    item.item.colors.addAll(selectedColor)
                    val position = selectedPosition
                    // The row is replaced with a new model instead of being changed in place, and
                    // isLast is worked out again from the current list length.
                    val model = ClosetItemModel(item = item.item, isLast = selectedPosition == items.items.lastIndex)
                    model.editModeState.value = editMode.value
                    itemList.set(position, model)
                    // Records that data changed, for the screen's result.
                    putSavedState("res_code", Activity.RESULT_OK)
                }, {
                    postMessage(it.errorMessage(resourceManager))
                })
            disposable.addTo(compositeDisposable)
        }
    }

    /**
     * Runs after the toggle, so it sends only when the filter has just been turned on, reporting
     * the current countDummy value.
     */
    private fun filterInputCount() {
        if (recursiveFilter.value) {
            tracker.send(FAenums.CLOSET_EDIT_PURCHASE_FILTER_CLICK) {
                putCustom("ClosetItemCount", countDummy.value)
            }
        }
    }

    /**
     * A list of a different size from the current one is ignored.
     */
    override fun onItemMoved(list: List<ListItem>) {
        if (list.size != items.itemCount) {
            return
        }

        // Both orders are reduced to ids, so only a real change sends a request: old [5,7,9] and
        // new [7,5,9] differ and send [7,5,9] as Longs.
        val oldIds = items.items.order()
        val newIds = list.order()

        if (oldIds == newIds) {
            return
        }
        val disposable = updateClosetOrderingUseCase.execute(newIds.map { it.toLong() })
            .compose(AppSchedulers.applySchedulers())
            .subscribe({ isSuccess: Boolean ->
                if (isSuccess) {
                    // replace all items
                    list.forEachIndexed { idx, item ->
                        if (item is ClosetItemModel) {
                            val model = ClosetItemModel(item = item.item, isLast = idx == list.lastIndex)
                            model.editModeState.value = editMode.value
                            itemList.set(idx, model)
                        }
                    }
                    // Tracking runs only after the server accepts the order.
                    putSavedState("res_code", Activity.RESULT_OK)
                    completeSortSelection()
                }
            }, {
                // On failure the list is reloaded so the rows go back to the server's order.
                postMessage(it.errorMessage(resourceManager))
                start()
            })
        disposable.addTo(compositeDisposable)
    }

    /**
     * Runs when MyClosetAddActivity, started by addMy with the same request code, returns
     * RESULT_OK; the bundle is not read.
     */
    @OnActivityResult(requestCode = 4112, resCode = Activity.RESULT_OK)
    fun completeMyClosetAdd(bundle: Bundle?) {
        emitUnit()
    }

    /**
     * Flips the filter and reloads with the new closetTypes before tracking.
     */
    fun toggleStopSalePurchase() {
        recursiveFilter.value = !recursiveFilter.value
        start()
        filterInputCount()
    }

    fun addMy() {
        // Opens the add screen with CLEAR_TOP and the request code that completeMyClosetAdd
        // listens for.
        postResult(ActivityRequest.Builder(MyClosetAddActivity::class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).requestCode(4112))
    }

    /**
     * Toggling edit mode always clears the purchase filter; editModeToChildren updates the
     * existing rows at once, before the reload from start() finishes.
     */
    fun toggleEdit() {
        isEditMode.value = !editMode.value
        isPurchaseFilterOn.value = false
        editModeToChildren()
        start()
        trackEditClick()
    }

    fun deleteCloset(pos: Int) {
        val item = itemList.items.getOrNull(pos)
        if (item != null && item is ClosetItemModel) {
            val disposable = deleteClosetItemUseCase.execute(item.item.id.toString())
                .compose(AppSchedulers.applySchedulers())
                .subscribe({ isSuccess: Boolean ->
                    if (isSuccess) {
                        // After success the row is found again by id instead of by pos, because
                        // the list may have changed while the request was running.
                        val index = itemList.items.indexOfFirst { (it as? ClosetItemModel)?.item?.id == item.item.id }
                        if (index > -1) itemList.removeAt(index)
                        postMessage(resourceManager.getString(R.string.closet_item_deleted))
                        // The count is synced to the list size after the removal.
                        itemCount.value = items.itemCount
                        trackDelete(item.item.productId)
                        putSavedState("res_code", Activity.RESULT_OK)
                    }
                }, {
                    postMessage(it.errorMessage(resourceManager))
                    // On failure the list is reloaded from the server.
                    start()
                })
            disposable.addTo(compositeDisposable)
        }
    }

    override fun colorFilter(model: ClosetItemModel) {
        // Returns -1 when the model is not in the list, and then nothing is opened.
        val index = items.items.indexOf(model)
        if (index > -1) {
            selectedPosition = index
            filterSelection.value = model.item.colors
            trackColorClick(model.item.productId)
        }
    }

    override fun onItemClick(model: ClosetItemModel) {
        // The row marked isLast never emits a color selection.
        if (model.isLast) {
            return
        }
        val index = itemList.items.indexOf(model)
        if (index > -1) {
            colorSelection.value = index
        }
    }

    /**
     * Changes editModeState on the existing rows instead of replacing them.
     */
    private fun editModeToChildren() {
        val enabled = editMode.value
        for (item in itemList.items) {
            if (item is ClosetItemModel) {
                item.editModeState.value = enabled
            }
        }
    }

    override fun sortSelection(viewHolder: RecyclerView.ViewHolder, model: ClosetItemModel) {
        deleteModel.value = viewHolder
        draggedItem = model
    }

    fun resetScrollPosition() {
        scrollPosition.value = 0
    }

    /**
     * Tracking is skipped when the product id is null; trackDelete does the same.
     */
    private fun trackColorClick(productId: Long?) {
        if (productId == null) {
            return
        }
        tracker.send(FAenums.CLOSET_ITEM_COLOR_CLICK) {
            putParam(FAenums.PARAM_PRODUCT_ID, productId)
        }
    }

    private fun trackDelete(productId: Long?) {
        if (productId == null) {
            return
        }
        tracker.send(FAenums.CLOSET_ITEM_DELETE) {
            putParam(FAenums.PARAM_PRODUCT_ID, productId)
        }
    }

    /**
     * Sends only when edit mode has just been turned on.
     */
    private fun trackEditClick() {
        if (editMode.value) {
            tracker.send(FAenums.CLOSET_EDIT_BUTTON_CLICK) {
                putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_EDIT)
            }
        }
    }

    private fun completeSortSelection() {
        val item = draggedItem
        if (item != null) {
            tracker.send(FAenums.CLOSET_ITEM_ORDER_CHANGE) {
                putParam(FAenums.PARAM_PRODUCT_ID, item.item.productId)
                // An entry counts as purchased when its type is ClosetModel.TYPE_ORDER.
                putParam(FAenums.PARAM_IS_PURCHASED, item.item.type == ClosetModel.TYPE_ORDER)
            }
        }
    }

    // ids of the closet items, in list order
    private fun List<ListItem>.order(): List<Int> = mapNotNull { (it as? ClosetItemModel)?.item?.id?.toInt() }
}
