/*
 * Holds the state the binding delegates share: subclasses fill binding and lifecycle on the first
 * read. The ON_DESTROY callback unregisters the observer and clears both, so the next read builds
 * a fresh binding.
 */
package com.norlanor.norvovia.libs.utils

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

open class ViewBindingProperty<T : ViewBinding>(protected val bindingInitializer: (LayoutInflater) -> T) :
    LifecycleObserver {

    protected var binding: T? = null
    protected var lifecycle: Lifecycle? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        binding = null
    }
}
