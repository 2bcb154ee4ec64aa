/*
 * Lazily inflates an activity's layout through DataBindingUtil.setContentView on the first read of
 * the delegated property, then returns the same binding on every later read.
 */
package com.norlanor.norvovia.utils

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.reflect.KProperty

class ActivityBindingDelegate<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int) {

    /**
     * Null until the first read; after that it holds the binding made for the activity passed on
     * that read.
     */
    private var binding: T? = null

    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        var binding = this.binding
        if (binding == null) {
            binding = inflate(thisRef)
            this.binding = binding
        }
        return binding
    }

    private fun inflate(activity: Activity): T {
        return DataBindingUtil.setContentView<T>(activity, layoutResId)
    }
}
