/*
 * Error fallback for the combined search: logs the throwable as a warning and returns three empty
 * lists, so the subscriber shows an empty result instead of receiving an error.
 */
package com.norlanor.norvovia.view_search.presenter

import timber.log.Timber
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.Store
import io.reactivex.functions.Function

object SearchErrorFallback : Function<Throwable, Triple<List<Store>, List<Product>, List<Coordi>>> {

    override fun apply(t: Throwable): Triple<List<Store>, List<Product>, List<Coordi>> {
        Timber.w(t, "search: ")
        return Triple(emptyList(), emptyList(), emptyList())
    }
}
