/*
 * Singleton id set backed by a LongSparseArray mapping each id to itself; remove and clear drop
 * entries, and contains reports any stored id.
 */
package com.norlanor.norvovia.manager

import androidx.collection.LongSparseArray

object ViewedIdCache {
    private val ids = LongSparseArray<Long>()

    fun add(id: Long) {
        ids.put(id, id)
    }

    fun addAll(ids: List<Long>) {
        ids.forEach {
            this.ids.put(it, it)
        }
    }

    fun remove(id: Long) {
        ids.remove(id)
    }

    fun clear() {
        ids.clear()
    }

    fun contains(id: Long) = ids.get(id) != null
}
