/*
 * Activity that finishes as soon as it is created, with both transition animations turned off.
 */
package com.norlanor.norvovia.view

import android.app.Activity
import android.os.Bundle
import timber.log.Timber

class FakeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        Timber.d("fake activity onCreate")
        finish()
    }
}
