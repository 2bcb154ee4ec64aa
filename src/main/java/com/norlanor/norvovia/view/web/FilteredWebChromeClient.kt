/*
 * Shows JavaScript alert and confirm calls as native dialogs, except for messages containing any
 * of three fixed keywords, which are settled at once with no dialog. A matching alert is confirmed
 * silently, while a matching confirm is cancelled, so the page sees the answer "no". Any other
 * message gets a non-cancelable dialog whose buttons settle the JsResult. If building or showing
 * that dialog throws, the result is cancelled.
 */
package com.norlanor.norvovia.view.web

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R

class FilteredWebChromeClient : WebChromeClient() {

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // Messages about downloading or installing the app are answered without a dialog
        if (message.contains("다운로드") || message.contains("앱") || message.contains("설치")) {
            // Confirming an alert only releases the page, so nothing is shown or asked.
            result.confirm()
        } else {
            try {
                AlertDialog.Builder(view.context)
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(R.string.common_dialog_ok) { dlg, which -> result.confirm() }
                    .setCancelable(false)
                    .create()
                    .show()
            } catch (e: Exception) {
                result.cancel()
            }

        }

        // True means this client took over the alert; every branch above has settled or will
        // settle the result.
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // A confirm whose message contains one of the same keywords is declined at once, so the
        // page's confirm() returns false without asking the user.
        if (message.contains("다운로드") || message.contains("앱") || message.contains("설치")) {
            result.cancel()
        } else {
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
                // A dialog that cannot be shown counts as a declined confirm.
                result.cancel()
            }
        }

        return true
    }
}
