/*
 * Reads the keyword passed with the launching intent and hands it to the view for display.
 */
package com.norlanor.norvovia.view_store.presenter

import android.content.Intent
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_store.contract.SearchInStoreDetailContract

class SearchInStoreDetailPresenter(
    view: SearchInStoreDetailContract.View,
    environment: Environment
) : SearchInStoreDetailContract.Presenter(view, environment) {

    override fun intent(intent: Intent) {
        super.intent(intent)
        // getStringExtra returns null when the extra is absent, so showKeyword is then skipped
        // entirely.
        intent.getStringExtra("keyword")?.also {
            view.showKeyword(it)
        }
    }
}
