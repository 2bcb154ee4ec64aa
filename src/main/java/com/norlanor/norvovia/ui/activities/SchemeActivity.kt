/*
 * Hosts the scheme screen with its view model and layout from ViewModelActivity, and closes the
 * screen without any exit animation.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivitySchemeBinding
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.viewmodels.SchemeViewModel
import com.norlanor.norvovia.R

class SchemeActivity : ViewModelActivity<SchemeViewModel, ActivitySchemeBinding>(R.layout.activity_scheme) {
    override val viewModel by viewModels<SchemeViewModel>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun finish() {
        super.finish()

        // Zero for both animation resources disables the transition, so the screen disappears
        // immediately once finish has run.
        overridePendingTransition(0, 0)
    }
}
