/*
 * Hands out increasing page numbers: next() pre-increments, so the first call after creation or
 * reset() returns 1.
 */
package com.norlanor.norvovia.manager.pagination

class PageCounter {

    var count: Int = 0
        private set

    fun next(): Int {
        return ++this.count
    }

    fun reset() {
        this.count = 0
    }

    companion object
}
