package com.norlanor.norvovia.ui.my_product_reviews

import androidx.lifecycle.MutableLiveData as u_2

internal object ReviewCountLiveDataFactory : () -> u_2<Int> {
    override fun invoke(): u_2<Int> {
        // Created without a value; each refresh sets it to 0.
        return u_2()
    }
}
