package com.norlanor.norvovia.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.viewmodels.ResetPasswordViewModel
import core.LayoutIds
import resources.StringRes

class ResetPasswordActivity : ResetPasswordActivityBase(LayoutIds.activityResetPassword) {
    /**
     * The screen is reported as FORGOT_PASSWORD.
     */
    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.FORGOT_PASSWORD

    override val viewModel by viewModels<ResetPasswordViewModel>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The toolbar title is set after the base onCreate has run.
        setToolbar(binding.toolbar, StringRes.resetPasswordTitle)
    }
}
