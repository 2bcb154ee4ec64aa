/*
 * Shows the form for asking a question about a product, backed by WriteProductQuestionViewModel
 * instead of a presenter. The base class inflates the layout id given to its constructor. This
 * activity reads that generic binding through a cast. The view model drives the question-type
 * dialog: each value it posts to hint opens the picker, and the picker reports the choice back to
 * the same view model.
 */
package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import com.norlanor.norvovia.databinding.ActivityWriteProductQuestionBinding
import com.norlanor.norvovia.viewmodels.WriteProductQuestionViewModel
import com.norlanor.norvovia.R.layout as LayoutIds
import dialogs.QuestionTypeBottomSheetDialog
import extensions.setHighlightLink
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes

class WriteProductQuestionActivity : Hilt_WriteProductQuestionActivity(LayoutIds.activity_write_product_question) {
    /**
     * The getter casts on every read, so the layout passed to the base class must produce an
     * ActivityWriteProductQuestionBinding.
     */
    private val binding get() = dataBinding as ActivityWriteProductQuestionBinding
    override val viewModel: WriteProductQuestionViewModel by viewModels()

    /**
     * Identifies this screen to the base class as the product Q&A write screen.
     */
    override val firebaseScreen: FirebaseScreenEnum
        get() = FirebaseScreenEnum.PRD_QNA_WRITE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            setToolbar(toolbar, StringRes.title_write_order_question)
            // The highlighted link sends the user to their order history, for questions that
            // belong to an order rather than a product.
            writeProductQuestionTypeSelectGuide.setHighlightLink(
                    getString(StringRes.question_type_select_link),
                    ColorResIds.highlight,
                    true,
                    true
            ) {
                openOrderHistory()
            }
        }
        // The posted value is used as the type preselected in the dialog.
        viewModel.hint.observe(this) {
            showQuestionTypeDialog(it)
        }
    }

    private fun showQuestionTypeDialog(it: String) {
        // The view model both supplies the list of types and receives the selection as the
        // dialog's listener.
        QuestionTypeBottomSheetDialog(viewModel.questionTypes, it, viewModel).U(
                supportFragmentManager,
                "QuestionTypeBottomSheetDialog"
        )
    }

    private fun openOrderHistory() {
        val intent = Intent(this@WriteProductQuestionActivity, OrderHistoryActivity::class.java)
        // Asks the order history screen to sort by creation.
        intent.putExtra("com_norlanor_norvovia_intent_order_sort", SortEnum.CREATED.value)
        startActivity(intent)
    }
}
