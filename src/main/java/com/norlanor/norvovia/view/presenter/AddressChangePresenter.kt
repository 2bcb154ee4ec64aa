/*
 * Shows each address published on AddressBus in the view while the presenter's lifecycle binding
 * keeps the subscription alive.
 */
package com.norlanor.norvovia.view.presenter

import com.norlanor.norvovia.events.AddressBus
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.AddressChangeContract
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class AddressChangePresenter(view: AddressChangeContract.View,
                             environment: Environment
) : AddressChangeContract.Presenter(view, environment) {

    override fun onPostCreate() {
        super.onPostCreate()
        // Delivery moves to the main thread before showAddress touches the view. An error is only
        // logged, and it ends the stream.
        AddressBus.toObservable().observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ view.showAddress(it) }, { Timber.d(it) })
    }
}
