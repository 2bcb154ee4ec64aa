/*
 * Shows a non-cancelable alert built from an error message and an error type passed as intent
 * extras, then acts on the user's answer. onCreate reads both extras through getters and passes
 * them to showErrorDialog. If either extra is missing, or anything throws, the activity simply
 * finishes. Confirming goes through applyErrorAction, which calls finishAffinity, relaunches
 * login, or finishes this screen. Non-forced error types also get a cancel button that finishes.
 */
package com.norlanor.norvovia.ui.network_common_error

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.norlanor.norvovia.ui.account.LoginV2Activity
import androidx.activity.viewModels
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityNetworkCommonErrorBinding

import df.NetworkError

import com.norlanor.norvovia.R


class NetworkCommonErrorActivity: ViewModelActivity<ActivityViewModel, ActivityNetworkCommonErrorBinding>(R.layout.activity_network_common_error) {
    override val viewModel: ActivityViewModel by viewModels()
    private val errorMessage: String?
        get() = intent.getStringExtra("com_norlanor_norvovia_intent_network_common_message")

    private val errorType: NetworkError.ErrorType?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "com_norlanor_norvovia_intent_network_common_error_type",
                NetworkError.ErrorType::class.java
            )
        } else {
            intent.getSerializableExtra("com_norlanor_norvovia_intent_network_common_error_type")
                ?.let { it as? NetworkError.ErrorType }
        }

    private fun showErrorDialog(errorType: NetworkError.ErrorType?, errorMessage: String?) {
        if (errorType == null || errorMessage == null) {
            finish()
            return
        }

        AlertDialog.Builder(this)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.label_ok) { _, _ -> applyErrorAction(errorType) }
            .setCancelable(false)
            .also {
                // Forced errors offer no way to dismiss the dialog
                if (!errorType.isForced()) {
                    it.setNegativeButton(R.string.label_cancel) { _, _ -> finish() }
                }
            }
            .show()
    }

    private fun applyErrorAction(errorType: NetworkError.ErrorType) {
        when (errorType) {
            NetworkError.ErrorType.CORE_RETRY_LIMIT -> finishAffinity()
            NetworkError.ErrorType.NEED_LOGIN -> {
                finish()
                Intent(this, LoginV2Activity::class.java).apply {
                    // Combining CLEAR_TOP with SINGLE_TOP reuses a login activity already on the
                    // stack and removes the activities above it, instead of stacking a second
                    // copy.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }.also { startActivity(it) }
            }
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception while reading the extras or building the dialog ends the activity rather
        // than letting it propagate.
        try {
            showErrorDialog(errorType, errorMessage)
        } catch (e: Exception) {
            finish()
        }
    }
}
