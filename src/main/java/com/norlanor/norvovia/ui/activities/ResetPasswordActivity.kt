/*
 * Hosts the password reset screen on top of ViewModelActivity. It reports the FORGOT_PASSWORD
 * screen value for analytics, gets its view model from the activity scope, and installs the
 * toolbar with the reset title once the base setup has run.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityResetPasswordBinding
import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.viewmodels.ResetPasswordViewModel
import com.norlanor.norvovia.R

class ResetPasswordActivity : ViewModelActivity<ResetPasswordViewModel, ActivityResetPasswordBinding>(R.layout.activity_reset_password) {
    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.FORGOT_PASSWORD

    override val viewModel by viewModels<ResetPasswordViewModel>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Runs after super.onCreate because binding is only usable once the base class has set it
        // up.
        setToolbar(binding.toolbar, R.string.resetPasswordTitle)
    }
}
