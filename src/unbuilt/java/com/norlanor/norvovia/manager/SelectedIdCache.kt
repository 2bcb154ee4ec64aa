package com.norlanor.norvovia.manager

object SelectedIdCache {
    private val ids = c.e.d_2<Long>()

    fun add(id: Long) {
        ids.m(id, id)
    }

    fun addAll(ids: List<Long>) {
        ids.forEach {
            // A duplicate id just overwrites its entry with the same value.
            this.ids.m(it, it)
        }
    }

    fun remove(id: Long) {
        ids.n(id)
    }

    fun clear() {
        ids.b()
    }

    /**
     * This check works because add stores each id as its own non-null value.
     */
    fun contains(id: Long) = ids.h(id) != null
}
