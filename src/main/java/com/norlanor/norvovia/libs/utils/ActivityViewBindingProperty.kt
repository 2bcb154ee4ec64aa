/*
 * Lazily inflates a view binding for an activity on its first property read and caches it. It
 * registers this delegate as an observer of the activity lifecycle, so the inherited ON_DESTROY
 * handler clears the cache.
 */
package com.norlanor.norvovia.libs.utils

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingProperty<T : ViewBinding>(
    bindingInitializer: (LayoutInflater) -> T
) : ViewBindingProperty<T>(bindingInitializer), ReadOnlyProperty<AppCompatActivity, T> {

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        // Later reads return the cached binding and do not register the observer again.
        return binding ?: run {
            val lifecycle = thisRef.lifecycle
            lifecycle.addObserver(this)
            this.lifecycle = lifecycle
            val layoutInflater = thisRef.layoutInflater
            val binding = bindingInitializer(layoutInflater)
            this.binding = binding

            return binding
        }
    }
}
