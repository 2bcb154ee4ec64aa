/*
 * Presenter for a two-page fit picker, where page 0 holds the sleeve choice and page 1 the layered
 * choice. Both ids start from saved preferences and are updated by names published on
 * ProductTypeNameBus while the view lives. Confirming saves the id for the current page, publishes
 * it on ProductTypeIdBus, logs it to analytics and dismisses.
 */
package com.norlanor.norvovia.dialog.presenter

import android.os.Bundle
import com.norlanor.norvovia.dialog.contract.FitChangeContract
import com.norlanor.norvovia.events.ProductTypeIdBus
import com.norlanor.norvovia.events.ProductTypeNameBus
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class FitChangePresenter constructor(
    view: FitChangeContract.View,
    environment: Environment
) : FitChangeContract.Presenter(view, environment) {

    /**
     * Only LAYERED changes the starting page; every other type, including this default, opens page
     * 0.
     */
    private var startingType = NorvoviaConfigManager.LayoutType.DEFAULT

    private var selectedSleeveId: Long = environment.preferencesManager.getLong("norvovia_basic_sleeves_id")
    private var selectedLayeredId: Long = environment.preferencesManager.getLong("norvovia_basic_layered_id")

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        // Must run before getStartingPosition, which reads this value.
        startingType = NorvoviaConfigManager.LayoutType.fromValue(arguments.getString("item_position"))
    }

    override fun getStartingPosition(): Int {
        return when (startingType) {
            NorvoviaConfigManager.LayoutType.LAYERED -> 1
            else -> 0
        }
    }

    override fun onCloseButtonClicked() {
        view.dismiss()
    }

    override fun onConfirmButtonClicked(currentItem: Int) {
        when (currentItem) {
            0 -> {
                environment.preferencesManager.putLong("norvovia_basic_sleeves_id", selectedSleeveId)
                ProductTypeIdBus.publish(NorvoviaConfigManager.LayoutType.SLEEVE to selectedSleeveId)
            }
            1 -> {
                environment.preferencesManager.putLong("norvovia_basic_layered_id", selectedLayeredId)
                ProductTypeIdBus.publish(NorvoviaConfigManager.LayoutType.LAYERED to selectedLayeredId)
            }
        }

        // Analytics gets the sleeve id only for page 0; any other page reports the layered id.
        environment.analyticsManager.sendBasicFitChangeApply(if (currentItem == 0) selectedSleeveId else selectedLayeredId)
        view.dismiss()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Selections from the pages arrive as a type and a string id and are kept in memory; they
        // reach preferences only on confirm.
        ProductTypeNameBus.toObservable().observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    when(it.first){
                        NorvoviaConfigManager.LayoutType.SLEEVE -> selectedSleeveId = it.second.toLong()
                        NorvoviaConfigManager.LayoutType.LAYERED -> selectedLayeredId = it.second.toLong()
                        else -> Unit
                    }
                },
                Timber::d
            )
    }
}
