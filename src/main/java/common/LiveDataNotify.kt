package common

import androidx.lifecycle.MutableLiveData

/** Publishes the current value again, for values changed in place. */
fun <T> MutableLiveData<T>.notifyObservers() {
    value = value
}
