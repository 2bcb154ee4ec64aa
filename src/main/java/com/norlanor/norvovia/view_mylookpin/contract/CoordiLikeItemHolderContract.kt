/*
 * Pairs one coordi row's view, which binds a single Coordi, with a presenter that handles taps on
 * that coordi, using the same base types as the screen contracts.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface CoordiLikeItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onCoordiClicked(coordi: Coordi)
    }

    interface View : ActivityView {
        fun bindCoordi(coordi: Coordi)
    }
}
