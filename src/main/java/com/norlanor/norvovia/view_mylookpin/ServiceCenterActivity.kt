/*
 * Shows the customer-service screen, with the BindToBaseView annotation naming the presenter class
 * behind it. The KakaoTalk and product-inquiry rows pass their clicks to the presenter.
 * openWebPage and showNoKakaoApp are the View callbacks that answer them. The email row is handled
 * here by building a send intent. If no mail app can take that intent, a lazily built not-found
 * dialog is shown and reused, with a guard against showing it twice.
 */
package com.norlanor.norvovia.view_mylookpin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ContactUsBinding
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.DefaultWebActivity
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_mylookpin.contract.ServiceCenterContract
import com.norlanor.norvovia.view_mylookpin.presenter.ServiceCenterPresenter
import com.norlanor.norvovia.view_order.OrderHistoryActivity

@BindToBaseView(ServiceCenterPresenter::class)
class ServiceCenterActivity : ToolbarActivity<ServiceCenterContract.Presenter>(), ServiceCenterContract.View {

    private val binding by ActivityBindingDelegate<ContactUsBinding>(R.layout.activity_service_center)

    /**
     * The message puts the support address into the string resource. OK has no listener and only
     * dismisses the dialog.
     */
    private val notFoundDialog: AlertDialog by lazy {
        DialogManager.builder(
            this,
            getString(R.string.app_not_found),
            getString(R.string.service_center_mail_empty_error, "cs@mail.example")
        )
            .setPositiveButton(R.string.default_ok, null)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, R.string.service_center_title)
        binding.contactKakaoView.onClick { presenter.onContactViaKakaoTalkClicked() }
        binding.goProductInquiryButton.onClick { presenter.onShowOrderHistoryClicked() }
        binding.contactEmailView.onClick { sendSupportEmail() }
    }

    override fun getShowState(): ScreenName = ScreenName.SERVICE_CENTER

    /**
     * Starts the shared web activity with the page URL under "url" and the resolved title text
     * under "title", so titleId must be a string resource.
     */
    override fun openWebPage(url: String, titleId: Int) {
        startActivity(
            Intent(this, DefaultWebActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", getString(titleId))
        )
    }

    // Opens the order history, where an order's question is written.
    override fun showNoKakaoApp() {
        openOrderHistory()
    }

    private fun sendSupportEmail() {
        // The ACTION_SEND intent carries the recipient array, subject and body, each of the last
        // two from a string resource.
        val intent =
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, arrayOf("cs@mail.example"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.service_center_mail_subject))
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.cs_email_template))

        with(intent) {
            // The mailto selector limits matching to apps that handle SENDTO with a mailto URI, so
            // the chooser lists mail clients rather than every share target. resolveActivity
            // returns null when no such app exists, and the dialog is shown instead of an empty
            // chooser.
            selector = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
            if (resolveActivity(packageManager) != null) {
                startActivity(
                    Intent.createChooser(
                        this,
                        getString(R.string.service_center_mail_choose_title)
                    )
                )
            } else {
                showNotFoundDialog()
            }
        }
    }

    private fun openOrderHistory() {
        // Opens order history with SortType.CREATED's label under the "order_sort" extra.
        startActivity(
            Intent(this, OrderHistoryActivity::class.java).putExtra(
                "order_sort",
                SortType.CREATED.label
            )
        )
    }

    private fun showNotFoundDialog() {
        if (notFoundDialog.isShowing) return

        notFoundDialog.show()
    }
}
