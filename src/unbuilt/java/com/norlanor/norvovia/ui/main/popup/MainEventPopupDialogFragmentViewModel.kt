/*
 * Backs an event banner popup. setBanners wraps entities into a list model, which two LiveData
 * getters expose as the model and its item count. Closing or hiding emits showEvent.
 */
package com.norlanor.norvovia.ui.main.popup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norvovia.model.entity.EventBannerEntity
import com.norlanor.norvovia.base.FragmentViewModel
import ng.BannerListModel
import pe.ActionEvent
import ug.BannerItem
import core.PrefManager

class MainEventPopupDialogFragmentViewModel(
    private val prefManager: PrefManager
) : FragmentViewModel() {

    val showEvent by lazy { ActionEvent() }
    private val bannerLiveData by lazy { MutableLiveData<BannerListModel>() }

    fun hideEvent() {
        showEvent.setValue(Unit)
    }

    fun onCloseClicked() {
        // Flushes analytics and applies preferences before signalling, whereas hideEvent only
        // signals.
        analyticsManager.flush()
        prefManager.apply()
        showEvent.setValue(Unit)
    }

    fun getBannerLiveData(): LiveData<BannerListModel> {
        return bannerLiveData
    }

    fun getBannerCountLiveData(): LiveData<Int> {
        return getBannerLiveData().map {
            it.items.size
        }
    }

    /**
     * Looping and the indicator are enabled only for two or more banners. One banner shows a
     * static item, and an empty list yields a count of zero.
     */
    fun setBanners(banners: List<EventBannerEntity>) {
        bannerLiveData.value = BannerListModel(
            infinity = banners.size > 1,
            indicatorEnable = banners.size > 1,
            items = banners.map { BannerItem(it) }
        )
    }

}
