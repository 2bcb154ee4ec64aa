/*
 * Asks the user to choose a men or women category, and the back button cannot leave the screen.
 * Tapping either of two texts passes a TargetGender label to the presenter. The presenter reports
 * the choice back through setMaleChecked and setFemaleChecked and enables Done through
 * setGenderEnabled. Tapping Done asks the presenter to submit the choice. The Done item exists
 * only after onCreateOptionsMenu, so the setGenderEnabled call in onCreate does nothing.
 */
package com.norlanor.norvovia.view_setting

import com.norlanor.norvovia.onClick
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.TargetGender
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ToolbarScreenBinding
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_setting.contract.GenderCategorySettingsContract
import com.norlanor.norvovia.view_setting.presenter.GenderCategorySettingsPresenter

@BindToBaseView(GenderCategorySettingsPresenter::class)
class GenderCategorySettingsActivity : ToolbarActivity<GenderCategorySettingsContract.Presenter>(), GenderCategorySettingsContract.View {

    /**
     * Stays null until the options menu is inflated, so setGenderEnabled calls made before that
     * have no effect.
     */
    private var doneMenuItem: MenuItem? = null

    private val binding by ActivityBindingDelegate<ToolbarScreenBinding>(
        R.layout.activity_gender_category_settings
    )

    // Back navigation is disabled on this screen.
    override fun onBackPressed() = Unit

    override fun getShowState(): ScreenName = ScreenName.NOT_NOW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        bindClickListeners()
        setGenderEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        // The menu may be null, in which case doneMenuItem stays null.
        doneMenuItem = menu?.findItem(R.id.done)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                // Returns true to mark the Done tap as consumed.
                presenter.reqUniqueGenderValue()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps the presenter's content-visibility flag straight onto the loading dialog.
     */
    override fun setContentVisible(isVisible: Boolean) {
        loadingDialog.setLoading(isVisible)
    }

    private fun bindClickListeners() {
        // titleText selects men and actionText selects women; the presenter decides which one
        // shows as checked.
        binding.titleText.onClick { presenter.setGender(TargetGender.MEN.label) }
        binding.actionText.onClick { presenter.setGender(TargetGender.WOMEN.label) }
    }

    override fun setMaleChecked(checked: Boolean) {
        binding.titleText.isSelected = checked
    }

    override fun setFemaleChecked(checked: Boolean) {
        binding.actionText.isSelected = checked
    }

    override fun setGenderEnabled(enabled: Boolean) {
        doneMenuItem?.isEnabled = enabled
    }

    override fun showMessageRes(resId: Int) {
        showToast(resId)
    }
}
