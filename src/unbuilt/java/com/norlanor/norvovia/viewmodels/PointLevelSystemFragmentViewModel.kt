/*
 * Fetches a photo URL from remote config once the view is created and exposes it through
 * getLevelData. The value is posted from the io scheduler with postValue, so no main-thread switch
 * is needed.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import oe.OnViewCreated
import com.norlanor.norvovia.base.FragmentViewModel
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import repository.RemoteConfigRepository
import ef.SchedulerProvider

class PointLevelSystemFragmentViewModel(private val repository: RemoteConfigRepository) :
    FragmentViewModel() {
    private val levelData = MutableLiveData<String>()

    val getLevelData: LiveData<String>
        get() = levelData

    @OnViewCreated
    fun setPhotoUrl() {
        repository
            .photoUrl()
            .subscribeOn(SchedulerProvider.io())
            .subscribe(
                { levelData.postValue(it) },
                IgnoreErrorHandler
            )
            .addTo(compositeDisposable)
    }

    /**
     * Discards every error, so a failed fetch leaves levelData unset.
     */
    private object IgnoreErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {}
    }
}
