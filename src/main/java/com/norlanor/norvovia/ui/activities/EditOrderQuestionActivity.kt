/*
 * Handles editing of an order question by wiring a data-bound layout to EditOrderQuestionViewModel
 * and turning that view model's LiveData events into UI actions. onCreate hands Glide's request
 * manager to the binding, sets the toolbar title and a contact link that opens order history, then
 * subscribes to five view model streams. Those streams open the question type sheet, ask to
 * confirm deletion, show toasts, switch the progress dialog to loading, or finish the screen. The
 * submit menu item only calls checkAnswerStatus, and its outcome comes back through those same
 * streams.
 */
package com.norlanor.norvovia.ui.activities

import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.ViewModelActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import com.norlanor.norvovia.view_order.OrderHistoryActivity
import com.norlanor.norvovia.viewmodels.EditOrderQuestionViewModel
import com.norlanor.norvovia.R
import mf.setLinkText
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.databinding.EditOrderQuestionBinding
import wi.QuestionTypeBottomSheetDialog

class EditOrderQuestionActivity : ViewModelActivity<EditOrderQuestionViewModel, EditOrderQuestionBinding>(R.layout.activity_edit_order_question) {
    /**
     * Kept as a field so the overridden viewModel property can delegate to it; the view model is
     * created on first access and is retained across configuration changes.
     */
    private val viewModelDelegate = viewModels<EditOrderQuestionViewModel>()
    /**
     * Built on first use and then reused; confirming calls deleteQuestion on the view model, while
     * cancel only dismisses.
     */
    private val discardDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_question_message)
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.deleteQuestion() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.MY_PRODUCT_1_1_INQUIRE_EDIT
    override val viewModel: EditOrderQuestionViewModel by viewModelDelegate

    private fun showDiscardDialog() {
        // Returns early while the dialog is already visible, so repeated no-response events do not
        // show it again.
        if (discardDialog.isShowing) return
        discardDialog.show()
    }

    private fun navigateToOrderHistory() {
        // Order history is opened with SortEnum.CREATED's value under this string extra key.
        val intent = Intent(this, OrderHistoryActivity::class.java).putExtra(
            "com_norlanor_norvovia_intent_order_sort",
            SortEnum.CREATED.value
        )
        startActivity(intent)
    }

    private fun showQuestionTypeSheet(questionTypeCodes: List<Any>, currentCode: String) {
        // A new sheet is created for each selection event and is given the type codes, the current
        // code and the view model.
        QuestionTypeBottomSheetDialog(questionTypeCodes, currentCode, viewModel)
            .show(supportFragmentManager, "QuestionTypeBottomSheetDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        // 51 is the data-binding variable id of the image loader
        binding.setVariable(BR.requestManager, Glide.with(this))
        setupToolbar(binding.toolbar, R.string.edit_order_question_title)
        binding.tvContactInfo.setLinkText(
            getString(R.string.contact_us_info_highlight),
            R.color.link_highlight,
            actionNeeded = true,
            canDisplayLinks = true,
            onClickListener = { navigateToOrderHistory() }
        )
        with(viewModel) {
            // Each event carries a pair: first is the list of type codes and second is the
            // currently selected code.
            getTypeSelection().observe(this@EditOrderQuestionActivity) { showQuestionTypeSheet(it.first, it.second) }
            getNoResponseEvent().observe(this@EditOrderQuestionActivity) { showDiscardDialog() }
            messageLiveData().observe(this@EditOrderQuestionActivity) { showToast(it) }
            // This only turns loading on; the screen closes later, on the separate complete event.
            getResultEvent().observe(this@EditOrderQuestionActivity) { progressDialog.setLoading(true) }
            getCompleteEvent().observe(this@EditOrderQuestionActivity) { finish() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_question, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than submit go to the default handling; submit is consumed by returning
        // true.
        if (item.itemId != R.id.action_submit) return super.onOptionsItemSelected(item)
        viewModel.checkAnswerStatus()
        return true
    }
}
