/*
 * Drives a bottom-sheet color filter. applySelection loads the color list from the use case, turns
 * each entry into a filter item, adds the given colors to the shared selectedColors list, stores
 * the items in the adapter on the main thread, and then marks each item as checked or unchecked.
 * Each toggle edits selectedColors and marks the items again. When onSheetShown runs, it publishes
 * the selection and sends tracking events if the selection changed; otherwise it only fires the
 * plain event.
 */
package com.norlanor.norvovia.ui.closet_filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.remote.RemoteClosetColorEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.ClosetColorModel
import com.norlanor.norvovia.base.BottomSheetViewModel
import ef.SchedulerProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import ld.GetCoordiColorHexCodeListUseCase
import org.json.JSONArray
import pe.ActionEvent
import pe.ProductListAdapter
import qg.ColorFilterItem

class ClosetCoordiColorFilterBottomSheetViewModel(private val getCoordiColorHexCodeListUseCase: GetCoordiColorHexCodeListUseCase) :
    BottomSheetViewModel() {

    private val eventChannel by lazy { ActionEvent<Unit>() }
    val event: ActionEvent<Unit> get() = eventChannel

    private val selectedLiveData by lazy { MutableLiveData<List<ClosetColorModel>>() }
    val selected: LiveData<List<ClosetColorModel>> get() = selectedLiveData

    private val colorStore by lazy { ProductListAdapter<ColorFilterItem>() }
    val store: ProductListAdapter<ColorFilterItem> get() = colorStore

    private val selectedColors by lazy { mutableListOf<ClosetColorModel>() }

    /**
     * Only onColorToggled sets this, and only when it really adds or removes a color; onSheetShown
     * reads it to choose what to do.
     */
    private var selectionChanged = false

    // The flag marks the white swatch
    private fun ClosetColorModel.toFilterItem() = ColorFilterItem(colorHexCode == "#FFFFFF", this)
    private fun RemoteClosetColorEntity.toColorModel() =
        ClosetColorModel(name, name, hex)

    /**
     * Puts the adapter update inside a Single so it can follow the load in the chain; an exception
     * from setItems becomes the Single's error.
     */
    private fun saveColors(colorList: List<ColorFilterItem>): Single<Boolean> =
        Single.create<Boolean> { emitter ->
            try {
                colorStore.setItems(colorList)
                emitter.onSuccess(true)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.observeOn(AndroidSchedulers.mainThread())

    fun applySelection(selectSet: Set<ClosetColorModel>) {
        getCoordiColorHexCodeListUseCase.execute()
            .map { it.map { it.toColorModel().toFilterItem() }.also { selectedColors.addAll(selectSet) } }
            .flatMap { colorList -> saveColors(colorList) }
            .subscribeOn(SchedulerProvider.Schedulers.mainThread())
            .subscribe({ updateSelectionState() }, { })
            .addTo(compositeDisposable)
    }

    private fun updateSelectionState() {
        runCatching {
            colorStore.items.forEach { item ->
                if (item is ColorFilterItem) {
                    // Membership uses ClosetColorModel equality; for example, if selectedColors
                    // holds the "#FFFFFF" model, only the white item is set true. Items whose
                    // liveData is null are skipped.
                    item.liveData?.value = item.colorModel in selectedColors
                }
            }
        }
    }

    fun onSheetShown() {
        if (selectionChanged) {
            selectedLiveData.value = selectedColors
            sendColorChangeEvent()
        } else {
            eventChannel.value = Unit
        }
    }

    private fun sendColorChangeEvent() {
        runCatching {
            userTracker.sendSimpleClickEvent(FAenums.CLOSET_ITEM_COLOR_CHANGE) {
                addParam(FAenums.PARAM_COLORS, selectedColors.map { model -> model.name })
            }

            // The same names go to both channels: as a list to userTracker and as a JSONArray to
            // analyticsManager.
            val array = JSONArray()
            selectedColors.forEach { array.put(it.name) }

            analyticsManager.send(FAenums.CLOSET_ITEM_COLOR_CHANGE) {
                addParam(FAenums.PARAM_COLORS, array)
            }
        }
    }

    // At least one color always stays selected
    fun onColorToggled(item: ColorFilterItem) {
        // A null liveData counts as unchecked, so tapping that item adds its model.
        if (item.liveData?.value == true) {
            // With two colors selected, unchecking one leaves one; with only one selected, the tap
            // is ignored and selectionChanged is left as it was.
            if (selectedColors.size > 1) {
                selectionChanged = true
                selectedColors.remove(item.colorModel)
            }
        } else {
            selectionChanged = true
            selectedColors.add(item.colorModel)
        }
        updateSelectionState()
    }
}
