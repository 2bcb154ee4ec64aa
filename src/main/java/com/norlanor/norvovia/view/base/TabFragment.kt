/*
 * Fragment base for tab pages that keeps a visibility flag, true until a subclass changes it, and
 * declares onTabShown as a hook for when the tab is shown.
 */
package com.norlanor.norvovia.view.base

import com.norlanor.norvovia.view.BaseFragment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

abstract class TabFragment<P : BasePresenter<out FragmentLifecycleProvider>> : BaseFragment<P>(),
    FragmentLifecycleProvider {
    private var tabVisible = true

    protected fun isTabVisible(): Boolean {
        return tabVisible
    }

    protected fun setTabVisible(visible: Boolean) {
        this.tabVisible = visible
    }

    abstract fun onTabShown()
}
