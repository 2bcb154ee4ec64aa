/*
 * Shows a report review screen whose view model and layout binding come from ViewModelActivity. It
 * passes itself to the layout and watches the view model's submitted flag. When that flag becomes
 * true, it calls the view model's like toggle and then closes the screen.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityReportReviewBinding
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.viewmodels.ReportReviewViewModel
import com.norlanor.norvovia.R

class ReportReviewActivity : ViewModelActivity<ReportReviewViewModel, ActivityReportReviewBinding>(R.layout.activity_report_review) {
    override val viewModel by viewModels<ReportReviewViewModel>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Hands this activity to the layout binding under variable id 1, so layout expressions can
        // call into it.
        binding.setVariable(1, this)

        viewModel.let {
            // Only a true value acts. False emissions are ignored, so the screen stays open until
            // a true arrives.
            it.submittedLive.observe(this) { first ->
                if (first) {
                    it.onLikeToggled()
                    finish()
                }
            }
        }
    }
}
