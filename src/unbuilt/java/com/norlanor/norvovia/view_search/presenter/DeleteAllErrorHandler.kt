package com.norlanor.norvovia.view_search.presenter

object DeleteAllErrorHandler {

    fun logError(throwable: Throwable) {
        // Hands the error to m.a.a.b; the view is not told.
        m.a.a.b(throwable)
    }
}
