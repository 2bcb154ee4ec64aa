/*
 * Tab fragment that also requires subclasses to reload their content when reloadContent is called.
 */
package com.norlanor.norvovia.view.base

import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

abstract class SubTabFragment<P : BasePresenter<out FragmentLifecycleProvider>> : TabFragment<P>(),
    FragmentLifecycleProvider {
    abstract fun reloadContent()
}
