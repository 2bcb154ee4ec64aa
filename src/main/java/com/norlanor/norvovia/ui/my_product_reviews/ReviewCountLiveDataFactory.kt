/*
 * Creates a new Int MutableLiveData, with no value set, on every call, for lazy initialization.
 */
package com.norlanor.norvovia.ui.my_product_reviews

import androidx.lifecycle.MutableLiveData

internal object ReviewCountLiveDataFactory : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
