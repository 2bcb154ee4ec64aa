/*
 * Activity base that installs a Toolbar as the support action bar and sets its title; the resource
 * variant resolves the string first.
 */
package com.norlanor.norvovia.base

import androidx.appcompat.widget.Toolbar
import com.norvovia.view.toolbar.CenteredTitleToolbar

abstract class ToolbarActivity<S : BasePresenter> : BaseActivity<S>() {

    protected fun setToolbarWithTitleRes(
        toolbar: Toolbar,
        titleRes: Int,
        visible: Boolean = true
    ) {
        setToolbar(toolbar, getString(titleRes), visible)
    }

    protected fun setToolbar(toolbar: Toolbar, title: String? = null, visible: Boolean = true) {
        setSupportActionBar(toolbar)
        supportActionBar?.s(visible)
        // A CenteredTitleToolbar gets the text through setCenteredTitle, and the activity title is
        // cleared.
        when (toolbar) {
            is CenteredTitleToolbar -> {
                this.title = null
                toolbar.setCenteredTitle(title)
            }
            else -> this.title = title
        }
    }
}
