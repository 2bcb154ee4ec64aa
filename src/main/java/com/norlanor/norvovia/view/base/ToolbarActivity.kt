/*
 * Activity base that installs a Toolbar as the support action bar, sets the Up button and sets the
 * title; the resource overload first resolves the string.
 */
package com.norlanor.norvovia.view.base

import androidx.appcompat.widget.Toolbar
import com.norlanor.norvovia.customview.CenteredTitleToolbar
import com.norlanor.norvovia.view.ActivityLifecycleProvider

@Suppress("LeakingThis")
abstract class ToolbarActivity<P : BasePresenter<out ActivityLifecycleProvider>> : BaseActivity<P>() {
    protected fun setToolbar(toolbar: Toolbar, resId: Int, showHomeAsUp: Boolean = true) {
        setToolbar(toolbar, getString(resId), showHomeAsUp)
    }

    protected fun setToolbar(toolbar: Toolbar, title: String? = null, showHomeAsUp: Boolean = true) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp)
        if (toolbar is CenteredTitleToolbar) {
            // The standard title is cleared so that only the centered title is shown.
            setTitle(null)
            // A null title becomes an empty centered title.
            toolbar.setCenteredTitle(title ?: "")
        } else {
            setTitle(title)
        }
    }
}
