/*
 * Keeps a process-wide set of pinned product ids in a LongSparseArray, with each id stored as both
 * key and value, so containsPinId only tests for a non-null entry and re-adding an id just
 * overwrites it. Every method is synchronized on the object, so updates on the io thread and reads
 * elsewhere do not interleave.
 */
package com.norlanor.norvovia.manager

import androidx.collection.LongSparseArray

/**
 * - 핀(Pin) 버튼 상태를 판단하기위해 고유 id 값을 담아둡니다.
 */
object PinIdCache {
    private val pinIdCache = LongSparseArray<Long>()

    @Synchronized
    fun addPinId(pinId: Long) {
        pinIdCache.put(pinId, pinId)
    }

    @Synchronized
    fun addPinIds(ids: List<Long>) {
        ids.forEach {
            pinIdCache.put(it, it)
        }
    }

    @Synchronized
    fun clear() {
        pinIdCache.clear()
    }

    @Synchronized
    fun containsPinId(pinId: Long): Boolean {
        return pinIdCache.get(pinId) != null
    }

    @Synchronized
    fun removePinId(pinId: Long) {
        pinIdCache.remove(pinId)
    }
}
