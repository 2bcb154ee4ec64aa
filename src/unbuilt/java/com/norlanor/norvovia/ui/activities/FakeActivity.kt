/*
 * Closes itself right after creation, with no transition animation, and logs only that it was
 * created.
 */
package com.norlanor.norvovia.ui.activities

import android.os.Bundle
import bs.Logger

class FakeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        Logger.debug("fake activity onCreate")
        finish()
    }
}
