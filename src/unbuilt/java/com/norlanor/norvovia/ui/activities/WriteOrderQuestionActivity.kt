/*
 * Shows the form for asking a question about an order, acting as the passive view for
 * WriteOrderQuestionPresenter. Control runs one way in, from onCreate: the question-type picker,
 * each edit of the message text and the write button are all forwarded to the presenter. Control
 * runs the other way through the contract's view methods, which the presenter calls to set the
 * loading state, the chosen type, the product card and messages, and to enable submitting. The
 * activity keeps no question state of its own; the presenter owns it.
 */
package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.bumptech.glide.b_2
import com.norlanor.norvovia.contracts.WriteOrderQuestionContract
import com.norlanor.norvovia.databinding.ActivityWriteOrderQuestionBinding
import com.norlanor.norvovia.presenters.WriteOrderQuestionPresenter
import com.norlanor.norvovia.databinding.viewBinding
import dialogs.QuestionTypeBottomSheetDialog
import com.norlanor.norvovia.onClick
import extensions.setHighlightLink
import extensions.showToast
import g7.k_2
import presentation.RequiresPresenter
import com.norlanor.norvovia.R.color as ColorResIds
import com.norlanor.norvovia.R.string as StringRes

@RequiresPresenter(WriteOrderQuestionPresenter::class)
class WriteOrderQuestionActivity :
        Hilt_WriteOrderQuestionActivity<WriteOrderQuestionContract.Presenter>(),
        WriteOrderQuestionContract.View {
    /**
     * All layout views are reached through this binding, both in onCreate and in every view method
     * the presenter calls.
     */
    override val binding: ActivityWriteOrderQuestionBinding by viewBinding(ActivityWriteOrderQuestionBinding::inflate)
    /**
     * The presenter decides when a question may be submitted; this only mirrors that decision onto
     * the write button.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.write.isEnabled = enabled
    }

    override fun setLoading(loading: Boolean) {
        activityHelper.showLoading(loading)
    }

    override fun setQuestionType(questionType: String) {
        binding.questionType.text = questionType
    }

    override fun showProductInfo(productName: String, productStoreName: String, productImageUrl: String) {
        b_2.u(binding.productImage).k(productImageUrl).R0(k_2.i()).F0(binding.productImage)
        binding.productName.text = productName
        // The store name is not shown raw but inserted as a format argument into the
        // orderHistoryStore string.
        binding.productStoreName.text = getString(StringRes.orderHistoryStore, productStoreName)
    }

    override fun showQuestionTypeDialog(questionTypes: List<String>, defaultQuestionType: String) {
        // The presenter is passed as the dialog's listener through a cast, so it must also
        // implement QuestionTypeBottomSheetDialog.Listener, and the chosen type goes back to it.
        QuestionTypeBottomSheetDialog(questionTypes, defaultQuestionType, presenter as QuestionTypeBottomSheetDialog.Listener).U(supportFragmentManager, "QuestionTypeBottomSheetDialog")
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.run {
            setToolbar(toolbar, StringRes.inquiryTitle)

            // The highlighted part of the contact info text acts as a link to the list of the
            // user's own order questions.
            tvContactInfo.setHighlightLink(getString(StringRes.contact_us_info_highlight), ColorResIds.highlight, true, true) {
                openMyOrderQuestions()
            }
            questionType.onClick {
                presenter.onQuestionTypeClick()
            }
            // Only afterTextChanged is used, so each edit sends the whole current message to the
            // presenter rather than the changed range.
            content.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    presenter.onMessageChanged(editable.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Submitting is left to the presenter, which reports back through setLoading and
            // showMessage.
            write.onClick { presenter.requestWriteQuestion() }
        }
    }

    private fun openMyOrderQuestions() {
        startActivity(Intent(this@WriteOrderQuestionActivity, MyOrderQuestionsActivity::class.java))
    }
}
