package com.norlanor.norvovia.ui.my_product_reviews

import androidx.lifecycle.MutableLiveData as u_2

internal object LoadingLiveDataFactory : () -> u_2<Boolean> {
    override fun invoke(): u_2<Boolean> {
        // Created without a value; the first fetch sets it.
        return u_2()
    }
}
