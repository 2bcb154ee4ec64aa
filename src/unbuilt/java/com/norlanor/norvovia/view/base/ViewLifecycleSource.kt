package com.norlanor.norvovia.view.base

import com.norlanor.norvovia.view.ActivityLifecycleProvider
import com.trello.rxlifecycle2.d.a
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal class ViewLifecycleSource : Function<ActivityLifecycleProvider, Publisher<Pair<ActivityLifecycleProvider, a>>> {

    override fun apply(v: ActivityLifecycleProvider): Publisher<Pair<ActivityLifecycleProvider, a>> {
        return v.lifecycleEvents().toFlowable(BackpressureStrategy.BUFFER)
                .map(ViewEventPairer(v))
    }
}
