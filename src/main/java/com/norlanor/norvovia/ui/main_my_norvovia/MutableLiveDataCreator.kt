/*
 * Creates a new MutableLiveData of Any with no initial value set.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import androidx.lifecycle.MutableLiveData

internal object MutableLiveDataCreator : () -> MutableLiveData<Any> by ({ MutableLiveData() })
