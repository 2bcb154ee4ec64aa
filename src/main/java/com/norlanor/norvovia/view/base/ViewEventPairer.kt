/*
 * Tags each lifecycle event with the view it came from, so a combined stream can tell views apart.
 */
package com.norlanor.norvovia.view.base

import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.functions.Function

internal class ViewEventPairer(private val view: ActivityLifecycleProvider) : Function<ActivityEvent, Pair<ActivityLifecycleProvider, ActivityEvent>> {

    override fun apply(it: ActivityEvent): Pair<ActivityLifecycleProvider, ActivityEvent> {
        return Pair(view, it)
    }
}
