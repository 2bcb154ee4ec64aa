/*
 * Lazily inflates and caches a view binding for a fragment. The cache is tied to the fragment's
 * view lifecycle, not its own, so it is dropped each time the view is destroyed.
 */
package com.norlanor.norvovia.libs.utils

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(
    bindingInitializer: (LayoutInflater) -> T
) : ViewBindingProperty<T>(bindingInitializer), ReadOnlyProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            // viewLifecycleOwner exists only while the fragment has a view, so a read before the
            // view is created, or after it is destroyed, throws.
            val lifecycle = thisRef.viewLifecycleOwner.lifecycle
            lifecycle.addObserver(this)
            this.lifecycle = lifecycle
            val layoutInflater = thisRef.layoutInflater
            val binding = bindingInitializer(layoutInflater)
            this.binding = binding

            return binding
        }
    }
}
