package pe

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData that starts with a value. */
open class ObservableValue<T>(initial: T) : MutableLiveData<T>(initial) {
    fun set(v: T) { value = v }
    @Suppress("UNCHECKED_CAST")
    fun get(): T = value as T
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}
