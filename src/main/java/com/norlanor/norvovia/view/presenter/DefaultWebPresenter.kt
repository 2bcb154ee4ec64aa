/*
 * Reads the title, url and data extras from the launching intent and keeps url and data, so a
 * refresh reloads the same content.
 */
package com.norlanor.norvovia.view.presenter

import android.content.Intent
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.contract.DefaultWebContract

/**
 * Handle logic for displaying a web url
 * (or raw data when no url is given)
 */
class DefaultWebPresenter(view: DefaultWebContract.View,
                          environment: Environment
) : DefaultWebContract.Presenter(view, environment) {

    private var url: String = ""
    private var data: String = ""

    /**
     * A non-empty url wins. If both url and data are empty, loadData receives an empty string.
     */
    private fun loadUrlOrData() {
        if (url.isNotEmpty()) view.loadUrl(url)
        else view.loadData(data)
    }

    override fun intent(intent: Intent) {
        super.intent(intent)
        val title = intent.getStringExtra("title") ?: ""
        // Progress is shown only when a title was supplied; a missing title extra becomes an empty
        // string.
        view.setProgressVisible(title.isNotEmpty())
        view.setTitle2(title)

        url = intent.getStringExtra("url") ?: ""
        data = intent.getStringExtra("data") ?: ""
        loadUrlOrData()
    }

    override fun onRefresh() {
        loadUrlOrData()
    }
}
