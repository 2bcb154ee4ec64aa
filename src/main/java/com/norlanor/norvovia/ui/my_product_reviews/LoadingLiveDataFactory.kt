/*
 * Creates a new Boolean MutableLiveData, with no value set, on every call, for lazy
 * initialization.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import androidx.lifecycle.MutableLiveData

internal object LoadingLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
