/*
 * Runs a step-by-step add flow for the closet. A start screen comes first. The color, detail and
 * result screens are then stacked in one container, each in response to a view model event, and
 * the activity closes on the save event. Each later step goes on the back stack, so Back returns
 * to the previous step.
 */
package com.norlanor.norvovia.ui.closet_my.add

import com.norlanor.norvovia.base.ViewModelActivity
import com.norlanor.norvovia.databinding.ActivityMyClosetAddBinding
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R

class MyClosetAddActivity : ViewModelActivity<MyClosetAddViewModel, ActivityMyClosetAddBinding>(R.layout.activity_my_closet_add) {
    override val viewModel: MyClosetAddViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.run {
            // The event values are ignored, and each emission just pushes the next step.
            categoryChangeEvent.observe(this@MyClosetAddActivity, { showColorSelectFragment() })
            colorChangeEvent.observe(this@MyClosetAddActivity, { showDetailSelectFragment() })
            detailChangeEvent.observe(this@MyClosetAddActivity, { showResultSelectFragment() })
            saveEvent.observe(this@MyClosetAddActivity, { finish() })
        }
        // After recreation the fragment manager restores the screens itself, so adding the start
        // screen again would duplicate it.
        if (savedInstanceState == null) showStartFragment()
    }

    override fun onBackPressed() {
        // A count of zero means only the start screen is showing, because it is never put on the
        // back stack.
        if (supportFragmentManager.backStackEntryCount == 0 && viewModel.hasMainCategory())
            showExitDialog()
        else super.onBackPressed()
    }

    private fun showStartFragment() = supportFragmentManager.beginTransaction().run {
        replace(R.id.fragmentContainer, MyClosetStartFragment.newInstance())
        commit()
    }

    private fun showColorSelectFragment() = supportFragmentManager.beginTransaction().run {
        // Using add instead of replace keeps the earlier step beneath this one.
        add(R.id.fragmentContainer, MyClosetColorSelectFragment.newInstance())
        addToBackStack("MyClosetColorSelectFragment")
        commit()
    }

    private fun showDetailSelectFragment() = supportFragmentManager.beginTransaction().run {
        add(R.id.fragmentContainer, MyClosetDetailSelectFragment.newInstance())
        addToBackStack("MyClosetDetailSelectFragment")
        commit()
    }

    /**
     * The positive button only closes the dialog, and only the negative button finishes the
     * activity.
     */
    private fun showExitDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.exitMessage)
            .setPositiveButton(R.string.cancel, null)
            .setNegativeButton(R.string.exit) { _, _ -> finish() }
            .show()
    }

    private fun showResultSelectFragment() = supportFragmentManager.beginTransaction().run {
        add(R.id.fragmentContainer, MyClosetResultSelectFragment.newInstance())
        addToBackStack("MyClosetResultSelectFragment")
        commit()
    }
}
