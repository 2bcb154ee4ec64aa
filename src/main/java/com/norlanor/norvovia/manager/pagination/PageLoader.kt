/*
 * The contract for fetching one page of items as a stream, starting at the given offset.
 */
package com.norlanor.norvovia.manager.pagination

import io.reactivex.Flowable

interface PageLoader<T> {
    fun loadPage(offset: Int): Flowable<T>
}
