package com.norlanor.norvovia.ui.main_closet

import androidx.lifecycle.MutableLiveData as u_2

private object LiveDataFactory : () -> u_2<Any> {
    override fun invoke(): u_2<Any> {
        // Each call returns a new instance, so callers never share one.
        return u_2()
    }
}
