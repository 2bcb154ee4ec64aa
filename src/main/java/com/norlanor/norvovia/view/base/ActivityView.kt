/*
 * Contract for a lifecycle-aware view that can also close itself.
 */
package com.norlanor.norvovia.view.base

import com.norlanor.norvovia.view.ActivityLifecycleProvider

interface ActivityView : ActivityLifecycleProvider {

    fun finish()

}
