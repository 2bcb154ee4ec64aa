/*
 * Opens the payment page from the intent's pay_url with the auth token sent as an Authorization
 * header. If the intent carries product_ids, they are cached under the key that PayResultPresenter
 * reads. A missing pay_url finishes the view.
 */
package com.norlanor.norvovia.view_pay.presenter

import android.content.Intent
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.PayWebContract

class PayWebPresenter(
  view: PayWebContract.View,
  environment: Environment
): PayWebContract.Presenter(view, environment) {

  override fun intent(intent: Intent) {
    super.intent(intent)
    intent.getStringExtra("pay_url")?.let {payUrl ->
      (intent.getSerializableExtra("product_ids") as? HashSet<*>)?.let {
        MemoryCache.put("pay_web_product_ids", it, null)
      }

      view.loadUrl(payUrl, mapOf("Authorization" to environment.apiManager.getAuthToken()))
    } ?: view.finish()
  }
}
