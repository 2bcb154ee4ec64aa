/*
 * Every change assigns a new value instead of editing the list in place, so observers are notified
 * of each change. items reads an empty list when the value is null. Changes go through setValue,
 * so they must run on the main thread.
 */
package pe

import androidx.lifecycle.MutableLiveData

/** An observable list (not a RecyclerView adapter): each change publishes the whole list. */
open class ProductListAdapter<T> : MutableLiveData<List<T>>(emptyList()) {
    val items: List<T> get() = value ?: emptyList()
    val itemCount: Int get() = items.size
    /**
     * set, removeAt and addItem follow MutableList index rules: for a list of size 3, set allows
     * 0..2 and addItem allows 0..3, and other indexes throw.
     */
    fun set(index: Int, item: T) { value = items.toMutableList().apply { set(index, item) } }
    fun removeAt(index: Int) { value = items.toMutableList().apply { removeAt(index) } }

    fun add(item: T) { value = items + item }
    fun addAll(list: List<T>) { value = items + list }
    fun clear() { value = emptyList() }
    fun removeIf(predicate: (T) -> Boolean) { value = items.filterNot(predicate) }
    fun setItems(list: List<T>) { value = list }
    fun addItem(index: Int, item: T) { value = items.toMutableList().apply { add(index, item) } }
    fun items(): List<T> = items
    fun snapshot(): List<T> = items
    fun itemCount(): Int = itemCount
}
