/*
 * Handles editing of a product question with an activity that observes
 * EditProductQuestionViewModel and answers its events with a type picker or confirmation dialogs.
 * onCreate sets the toolbar title and a guide link that opens order history, then observes three
 * streams. A type code opens the picker with the view model's questionTypeList, the answer-empty
 * event asks to confirm deletion, and the answer-exists event asks to confirm hiding. Submitting
 * from the menu calls checkAnswerState, and its result arrives only through those streams.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.base.ViewModelActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import com.norlanor.norvovia.view_order.OrderHistoryActivity
import com.norlanor.norvovia.viewmodels.EditProductQuestionViewModel
import com.norlanor.norvovia.R
import mf.setLinkText
import wi.QuestionTypeBottomSheetDialog
import com.norlanor.norvovia.databinding.EditProductQuestionBinding

class EditProductQuestionActivity : ViewModelActivity<EditProductQuestionViewModel, EditProductQuestionBinding>(R.layout.activity_edit_product_question) {
    private val viewModelDelegate = viewModels<EditProductQuestionViewModel>()
    private val discardDialog by lazy {
        // Created once on first use; confirming forwards to deleteConfirmClick on the view model.
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_question_message)
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.deleteConfirmClick() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    // Shown right away when first created
    private val confirmDialog by lazy {
        // show() builds the dialog and displays it in one step, and the AlertDialog it returns is
        // what gets stored.
        AlertDialog.Builder(this)
            .setMessage(R.string.hide_question_message)
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.privateConfirmClick() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.MY_PRODUCT_QNA_EDIT
    override val viewModel: EditProductQuestionViewModel by viewModelDelegate

    private fun showConfirmDialog() {
        // On the first call, reading confirmDialog runs the initializer that already shows it, so
        // this check returns; later calls show it again once it has been dismissed.
        if (confirmDialog.isShowing) return
        confirmDialog.show()
    }

    private fun showQuestionTypeSheet(currentCode: String) {
        // The code list comes from the view model's questionTypeList property, while the event
        // supplies only the current code.
        QuestionTypeBottomSheetDialog(viewModel.questionTypeList, currentCode, viewModel)
            .show(supportFragmentManager, "QuestionTypeBottomSheetDialog")
    }

    private fun showDiscardDialog() {
        if (discardDialog.isShowing) return
        discardDialog.show()
    }

    private fun navigateToOrderHistory() {
        // Opens order history with SortEnum.CREATED's value passed under this string extra key.
        val intent = Intent(this, OrderHistoryActivity::class.java).putExtra(
            "com_norlanor_norvovia_intent_order_sort",
            SortEnum.CREATED.value
        )
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        setupToolbar(binding.toolbar, R.string.edit_product_question_title)
        binding.writeProductQuestionTypeSelectGuide.setLinkText(
            getString(R.string.question_type_select_link),
            R.color.link_highlight,
            actionNeeded = true,
            canDisplayLinks = true,
            onClickListener = { navigateToOrderHistory() }
        )
        with(viewModel) {
            // Observers are tied to this activity's lifecycle, so they deliver only while it is
            // started and are removed when it is destroyed.
            validationLiveData.observe(this@EditProductQuestionActivity) { showQuestionTypeSheet(it) }
            answerEmptyEventLiveData.observe(this@EditProductQuestionActivity) { showDiscardDialog() }
            answerExistsEventLiveData.observe(this@EditProductQuestionActivity) { showConfirmDialog() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_question, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than submit go to the default handling; submit triggers the answer check and
        // is consumed.
        if (item.itemId != R.id.action_submit) return super.onOptionsItemSelected(item)
        viewModel.checkAnswerState()
        return true
    }
}
