package uf

import androidx.lifecycle.MutableLiveData

/** Publishes a LiveData's current value again, so its observers redraw. */
object LiveDataRefresher {
    fun <T> refresh(liveData: MutableLiveData<T>) {
        liveData.value = liveData.value
    }
}
