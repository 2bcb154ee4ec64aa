package com.norlanor.norvovia.view

import android.app.Activity
import android.os.Bundle

class FakeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        m.a.a.a("fake activity onCreate")
        finish()
    }
}
