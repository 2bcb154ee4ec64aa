/*
 * Receives a pay result string from JavaScript and hands it to PayResultActivity as the
 * "order_num" extra, then finishes the hosting activity.
 */
package com.norlanor.norvovia.view.web

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import com.norlanor.norvovia.view_pay.PayResultActivity

class PayResultBridge(private val activity: Activity) {

    @JavascriptInterface
    fun handlePayMessage(value: String?) {
        // A null or empty value does nothing, and the current activity stays open.
        value?.let {
            if (it.isNotEmpty()) {
                try {
                    val intent = Intent(activity, PayResultActivity::class.java)
                    intent.putExtra("order_num", it)
                    activity.startActivity(intent)
                    activity.finish()
                } catch (e: Exception) {
                    // If starting the result screen fails, the hosting activity is still closed.
                    activity.finish()
                }
            }
        }
    }
}
