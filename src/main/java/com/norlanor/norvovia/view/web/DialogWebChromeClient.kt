/*
 * Shows a page's JavaScript alert and confirm calls as native, non-cancelable dialogs whose
 * buttons settle the pending JsResult. If building or showing a dialog throws, the result is
 * cancelled so the page does not stay blocked.
 */
package com.norlanor.norvovia.view.web

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R

class DialogWebChromeClient: WebChromeClient() {

    /**
     * Factory that only returns a new instance; it holds no state.
     */
    companion object Factory {

        fun create(): DialogWebChromeClient {
            return DialogWebChromeClient()
        }
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        try {
            AlertDialog.Builder(view.context)
                .setTitle("알림")
                .setMessage(message)
                .setPositiveButton(R.string.common_dialog_ok) { dlg, which -> result.confirm() }
                .setCancelable(false)
                .create()
                .show()
        } catch (e: Exception) {
            // The JsResult must be settled on every path, so a failed dialog counts as dismissal.
            result.cancel()
        }

        // Returning true tells the WebView that this client handles the alert and will settle the
        // result itself.
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        try {
            AlertDialog.Builder(view.context)
                .setTitle("알림")
                .setMessage(message)
                .setPositiveButton(R.string.common_dialog_ok) { dlg, which -> result.confirm() }
                .setNegativeButton(R.string.button_cancel) { dlg, which -> result.cancel() }
                .setCancelable(false)
                .create()
                .show()
        } catch (e: Exception) {
            // Here cancel makes the page's confirm() return false.
            result.cancel()
        }

        return true
    }
}
