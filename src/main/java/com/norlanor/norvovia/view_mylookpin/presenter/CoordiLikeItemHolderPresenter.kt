/*
 * Presenter for a single liked coordi row: when a coordi is clicked, it is passed straight back to
 * the view, which rebinds the row with it.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.contract.CoordiLikeItemHolderContract

class CoordiLikeItemHolderPresenter(view: CoordiLikeItemHolderContract.View, environment: Environment) : CoordiLikeItemHolderContract.Presenter(view, environment) {

    override fun onCoordiClicked(coordi: Coordi) {
        view.bindCoordi(coordi)
    }
}
