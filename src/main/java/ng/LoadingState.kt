package ng

import androidx.lifecycle.MutableLiveData

/** Loading state of a paged list: loading (the LiveData value), last page and empty flags. */
open class LoadingState : MutableLiveData<Boolean>(false) {
    private var lastPage = false
    private var empty = false
    val isLastPage: Boolean get() = lastPage
    val isEmpty: Boolean get() = empty
    val isLoading: Boolean get() = value == true

    fun setLoading(loading: Boolean) { value = loading }
    fun setLastPage(last: Boolean) { lastPage = last }
    fun setEmpty(isEmpty: Boolean) { empty = isEmpty }
    fun reset() {
        lastPage = false
        empty = false
        value = false
    }
}
