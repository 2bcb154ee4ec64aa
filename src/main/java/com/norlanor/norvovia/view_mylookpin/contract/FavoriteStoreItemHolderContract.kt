/*
 * Pairs one store row's view, which binds a single Store, with a presenter that handles taps on
 * that store, using the same base types as the screen contracts.
 */
package com.norlanor.norvovia.view_mylookpin.contract

import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface FavoriteStoreItemHolderContract {
    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onStoreClicked(store: Store)
    }

    interface View : ActivityView {
        fun bindStore(store: Store)
    }
}
