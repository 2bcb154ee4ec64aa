package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.norvovia.model.enums.SortEnum
import com.norlanor.norvovia.viewmodels.ServiceCenterViewModel
import core.LayoutIds
import dialog.AlertDialogs
import res.StringRes

class ServiceCenterActivity : BaseServiceCenterActivity(LayoutIds.activity_service_center) {

    override val viewModel: ServiceCenterViewModel by viewModels()

    /**
     * Built once on first use and reused. showNotFoundDialog skips the call while it is already on
     * screen.
     */
    private val notFoundDialog: AlertDialog by lazy {
        AlertDialogs.builder(
            this,
            getString(StringRes.app_not_found),
            getString(StringRes.service_center_mail_empty_error, "cs@mail.example")
        )
            .setPositiveButton(StringRes.default_ok, null)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.toolbar, StringRes.service_center_title)
        with(viewModel) {
            linkEvent.observe(this@ServiceCenterActivity) { openWebPage(it.first, it.second) }
            csEvent.observe(this@ServiceCenterActivity) { openOrderHistory() }
            toastEvent.observe(this@ServiceCenterActivity) { sendSupportEmail() }
        }
    }

    /**
     * title is a string resource id, resolved here before being passed as an extra.
     */
    private fun openWebPage(url: String, title: Int) {
        startActivity(
            Intent(this, DefaultWebActivity::class.java)
                .putExtra("com_norlanor_norvovia_intent_url", url)
                .putExtra("com_norlanor_norvovia_intent_title", getString(title))
        )
    }

    private fun sendSupportEmail() {
        val intent =
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, arrayOf("cs@mail.example"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(StringRes.service_center_mail_subject))
                .putExtra(Intent.EXTRA_TEXT, getString(StringRes.cs_email_template))

        with(intent) {
            // The SEND intent carries the address, subject and body. The mailto: selector limits
            // the chooser to apps that handle email.
            selector = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
            // With a selector set, this checks whether any app can take mailto:. With no mail app
            // installed, the dialog is shown instead of an empty chooser.
            if (resolveActivity(packageManager) != null) {
                startActivity(
                    Intent.createChooser(
                        this,
                        getString(StringRes.service_center_mail_choose_title)
                    )
                )
            } else {
                showNotFoundDialog()
            }
        }
    }

    private fun openOrderHistory() {
        // The order history opens sorted by creation.
        startActivity(
            Intent(this, OrderHistoryActivity::class.java).putExtra(
                "com_norlanor_norvovia_intent_order_sort",
                SortEnum.CREATED.value
            )
        )
    }

    private fun showNotFoundDialog() {
        if (notFoundDialog.isShowing) return

        notFoundDialog.show()
    }
}
