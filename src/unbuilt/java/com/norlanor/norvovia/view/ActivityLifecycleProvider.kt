package com.norlanor.norvovia.view

import com.trello.rxlifecycle2.d.a
import f.b.q

interface ActivityLifecycleProvider {
    fun lifecycleEvents(): q<a>
}
