/*
 * Turns a view into a buffered Flowable of its lifecycle events, each paired with that view;
 * BasePresenter feeds it to switchMap to follow the current view.
 */
package com.norlanor.norvovia.view.base

import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal class ViewLifecycleSource : Function<ActivityLifecycleProvider, Publisher<Pair<ActivityLifecycleProvider, ActivityEvent>>> {

    override fun apply(v: ActivityLifecycleProvider): Publisher<Pair<ActivityLifecycleProvider, ActivityEvent>> {
        return v.lifecycleEvents().toFlowable(BackpressureStrategy.BUFFER)
                .map(ViewEventPairer(v))
    }
}
