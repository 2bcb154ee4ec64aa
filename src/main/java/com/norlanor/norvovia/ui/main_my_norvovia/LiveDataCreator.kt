/*
 * Creates a new MutableLiveData of nullable Int, starting with the value null.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import androidx.lifecycle.MutableLiveData

internal object LiveDataCreator : () -> MutableLiveData<Int?> by ({ MutableLiveData<Int?>(null) })
