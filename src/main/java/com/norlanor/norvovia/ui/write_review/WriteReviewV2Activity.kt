package com.norlanor.norvovia.ui.write_review

import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.norvovia.model.enums.WriteReviewType
import of.ScreenSetup
import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityWriteReviewV2Binding
import com.norlanor.norvovia.R

class WriteReviewV2Activity : ViewModelActivity<WriteReviewActivityViewModel, ActivityWriteReviewV2Binding>(R.layout.activity_write_review_v2) {

    override val viewModel: WriteReviewActivityViewModel by viewModels()

    private fun commitFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_activity_write_review_v2, fragment)
            addToBackStack(null)
            commit()
        }
    }

    // Any touch takes the focus away from a focused edit field
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Focus is cleared before the event is dispatched, so the touched view can still take
        // focus.
        if (currentFocus != null && currentFocus is EditText) {
            val focusedView = currentFocus
            focusedView?.clearFocus()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Finishes at once, without popping the fragments on the back stack.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenSetup.setUp(this)


        // A fragment restored after recreation already shows the kept value
        var skipRestored = savedInstanceState != null &&
                supportFragmentManager.findFragmentById(R.id.fl_activity_write_review_v2) != null

        // Show the form fragment that fits the page type
        viewModel.reviewData.observe(this, Observer {
            if (skipRestored) {
                skipRestored = false
                return@Observer
            }
            val extras = intent.extras
            // The when is used as a value, so a new WriteReviewType entry needs a fragment here
            // before this compiles.
            val fragment = when (it.pageType) {
                WriteReviewType.FAST_EDIT, WriteReviewType.FAST_WRITE -> {
                    FastWriteFragments.newInstance(extras)
                }
                WriteReviewType.NORMAL_WRITE -> {
                    NormalWriteFragments.newInstance(extras)
                }

                WriteReviewType.NORMAL_EDIT, WriteReviewType.REVIEW_EDIT,
                WriteReviewType.PHOTO_EDIT_FAST_WRITABLE, WriteReviewType.PHOTO_EDIT -> {
                    ReviewEditFragments.newInstance(extras)
                }
            }
            // Each emission replaces the shown fragment with a new one, except the kept value
            // delivered when observing begins after recreation with a restored fragment.
            commitFragment(fragment)
        })


    }

}
