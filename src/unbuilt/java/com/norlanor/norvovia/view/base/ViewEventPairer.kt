package com.norlanor.norvovia.view.base

import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.trello.rxlifecycle2.d.a
import io.reactivex.functions.Function

internal class ViewEventPairer(private val view: ActivityLifecycleProvider) : Function<a, Pair<ActivityLifecycleProvider, a>> {

    override fun apply(it: a): Pair<ActivityLifecycleProvider, a> {
        return Pair(view, it)
    }
}
