package com.norlanor.norvovia.view

import com.trello.rxlifecycle2.d.b_2
import f.b.q

interface FragmentLifecycleProvider {
    fun lifecycleEvents(): q<b_2>
}
