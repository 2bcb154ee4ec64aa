/*
 * Profile edit screen that reacts to view model events. One event opens an external page, one
 * shows a size selection dialog, one clears the text input and one shows an alert with a confirm
 * button.
 */
package com.norlanor.norvovia.ui.my_edit_profile

import com.norlanor.norvovia.base.ViewModelActivity
import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.viewModels
import com.norlanor.norvovia.ui.write_review.MemberSizeSelectDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.ActivityMyEditProfileBinding
import navigation.openUrl

class MyEditProfileActivity : ViewModelActivity<MyEditProfileActivityViewModel, ActivityMyEditProfileBinding>(R.layout.activity_my_edit_profile) {

    override val viewModel: MyEditProfileActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            sizeDialogEvent.observe(this@MyEditProfileActivity) {
                openUrl(this@MyEditProfileActivity, "https://unipass.customs.go.kr/csp/persIndex.do")
            }
            memberSizeDialogEvent.observe(this@MyEditProfileActivity) {
                showSelectionDialog(it)
            }
            dismissEvent.observe(this@MyEditProfileActivity) {
                // Clears the Editable in place, so the EditText itself stays attached.
                binding.etInput.editableText.clear()
            }
            toastEvent.observe(this@MyEditProfileActivity) {
                AlertDialog.Builder(this@MyEditProfileActivity)
                    .setMessage(it)
                    .setPositiveButton(R.string.confirm) { _, _ -> }
                    .show()
            }
        }
    }

    /**
     * The index is the first list entry that contains the current value. For example, current "M"
     * with list ["S", "M (95)"] gives 1, and a null or empty current value or no match gives -1.
     */
    private fun showSelectionDialog(model: MyEditProfileActivityViewModel.MyEditMemberSizeDialogModel) {
        // Preselects the first entry containing the current value, or none
        val selectedIndex = model.currentValue
            .takeIf { !it.isNullOrEmpty() }
            ?.let { currentValue ->
                model.list.indexOfFirst { info ->
                    info.contains(currentValue)
                }
            }
            ?: -1
        // The dialog is given the view model along with the type, title, list and preselected
        // index.
        MemberSizeSelectDialog()
            .setType(model.type)
            .setSelectedIndex(selectedIndex)
            .setTitle(model.title)
            .setList(model.list)
            .setViewModel(viewModel)
            .show(supportFragmentManager)
    }
}
