/*
 * Exposes an activity's lifecycle as an Observable of ActivityEvent values.
 */
package com.norlanor.norvovia.view

import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable

interface ActivityLifecycleProvider {
    fun lifecycleEvents(): Observable<ActivityEvent>
}
