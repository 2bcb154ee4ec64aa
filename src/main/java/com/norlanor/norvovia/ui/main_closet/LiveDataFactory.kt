/*
 * Supplies a new MutableLiveData of Any, holding no value, per call.
 */
package com.norlanor.norvovia.ui.main_closet

import androidx.lifecycle.MutableLiveData

private object LiveDataFactory : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
