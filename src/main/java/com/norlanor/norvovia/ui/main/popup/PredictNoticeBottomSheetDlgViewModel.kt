/*
 * Backs a prediction-notice bottom sheet. postEntity fills a LiveData that the round-name fields
 * map from, while start runs on fragment creation and stores the banner URL from the system
 * config. sendWebUrl emits whatever URL is stored at the moment it is called.
 */
package com.norlanor.norvovia.ui.main.popup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norvovia.model.entity.event.PredictNoticeEntity
import com.norlanor.norvovia.base.BottomSheetViewModel
import pe.ActionEvent
import io.reactivex.rxkotlin.addTo
import ef.SchedulerProvider
import jd.GetSystemConfigUseCase

class PredictNoticeBottomSheetDlgViewModel(
    private val getSystemConfigUseCase: GetSystemConfigUseCase
) : BottomSheetViewModel() {
    val dismissEvent by lazy { ActionEvent<Unit>() }
    val webUrlEvent by lazy { ActionEvent<String>() }

    private val entityLiveData by lazy { MutableLiveData<PredictNoticeEntity>() }
    val entityData
        get() = entityLiveData

    private var webUrl: String = ""

    val roundName = entityData.map {
        it.roundInfo?.roundName ?: ""
    }

    val firstRoundName = entityData.map {
        // A missing entry maps to an empty name instead of failing on a short list.
        it.coDisplayRoundInfos.getOrNull(0)?.roundName ?: ""
    }

    val secondRoundName = entityData.map {
        it.coDisplayRoundInfos.getOrNull(1)?.roundName ?: ""
    }

    /**
     * True only past two rounds, e.g. three entries give true and two give false.
     */
    val hasMoreRounds = entityData.map { entity ->
        entity.coDisplayRoundInfos.size > 2
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
        start()
    }

    fun onDismiss() {
        dismissEvent.value = Unit
    }

    fun sendWebUrl() {
        webUrlEvent.value = webUrl
    }

    /**
     * A null entity is ignored, so the last entity shown stays in place.
     */
    fun postEntity(entity: PredictNoticeEntity?) {
        entity?.let {
            entityLiveData.value = it
        }
    }

    // Keeps the prediction banner's web URL from the system config
    fun start() {
        // Both handlers are empty, so a failed fetch leaves webUrl as the empty string that
        // sendWebUrl then emits.
        getSystemConfigUseCase.invoke()
            .observeOn(SchedulerProvider.scheduler())
            .doOnSuccess {
                webUrl = it.myNorvoviaPredictionBannerEntity?.webUrl ?: ""
            }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

}
