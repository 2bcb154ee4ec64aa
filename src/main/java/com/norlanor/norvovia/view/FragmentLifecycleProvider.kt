/*
 * Exposes a fragment's lifecycle events as an RxJava stream for subscribers.
 */
package com.norlanor.norvovia.view

import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable

interface FragmentLifecycleProvider {
    fun lifecycleEvents(): Observable<FragmentEvent>
}
