/*
 * Creates a new MutableLiveData of nullable String, starting with the value null.
 */
package com.norlanor.norvovia.ui.main_my_norvovia

import androidx.lifecycle.MutableLiveData

internal object NullLiveDataCreator : () -> MutableLiveData<String?> by ({ MutableLiveData<String?>(null) })
