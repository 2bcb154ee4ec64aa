/*
 * Presenter for the model-body picker: it keeps the latest body published on ModelBodyRelay while
 * the view lives, and on confirm saves it to preferences, emits it on ModelBodySubject and
 * dismisses.
 */
package com.norlanor.norvovia.dialog.presenter

import android.os.Bundle
import com.norlanor.norvovia.dialog.contract.ModelChangeDialogContract
import com.norlanor.norvovia.events.ModelBodyRelay
import com.norlanor.norvovia.events.ModelBodySubject
import com.norlanor.norvovia.utils.Environment
import timber.log.Timber

class ModelChangePresenter constructor(
    view: ModelChangeDialogContract.View,
    environment: Environment
) : ModelChangeDialogContract.Presenter(view, environment) {

    /**
     * Stays null until the relay emits, so confirming without a pick only dismisses.
     */
    private var selectedModelBody: String? = null
    private var productId: Long = -1

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        productId = arguments.getLong("partner_product_id")
    }

    override fun onCloseButtonClicked() {
        view.dismiss()
    }

    override fun onConfirmButtonClicked() {
        selectedModelBody?.let {
            environment.preferencesManager.putString("norvovia_basic_model_body", it)
            ModelBodySubject.emitModelBody(it)
        }

        view.dismiss()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Bound to the lifecycle, so picks stop updating the selection once the view is gone.
        ModelBodyRelay.observeModelBody().compose(bindToLifecycle())
            .subscribe(
                { selectedModelBody = it },
                Timber::d
            )
    }
}
