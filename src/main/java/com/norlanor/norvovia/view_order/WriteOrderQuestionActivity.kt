/*
 * Screen for asking a question about an order: the user picks a question type from a spinner,
 * types a message and sends both to the presenter tied to it by the annotation. The presenter
 * calls back into the view to fill the spinner, toggle the loading dialog and report errors or
 * success. The store name shown above the form comes from the launching intent's "store_name"
 * extra.
 */
package com.norlanor.norvovia.view_order

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityWriteOrderQuestionBinding
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_order.contract.WriteOrderQuestionContract
import com.norlanor.norvovia.view_order.presenter.WriteOrderQuestionPresenter
import com.norlanor.norvovia.view_pay.adapters.HintSpinnerAdapter
import com.norlanor.norvovia.view_setting.MyOrderQuestionActivity

@BindToBaseView(WriteOrderQuestionPresenter::class)
class WriteOrderQuestionActivity :
    ToolbarActivity<WriteOrderQuestionContract.Presenter>(),
    WriteOrderQuestionContract.View {

    private val binding by ActivityBindingDelegate<ActivityWriteOrderQuestionBinding>(R.layout.activity_write_order_question)
    /**
     * Lazy, so the adapter is built on first use, whether that is the assignment to the spinner in
     * onCreate or a call to showQuestionTypes.
     */
    private val spinnerAdapter by lazy {
        HintSpinnerAdapter(this, R.layout.default_options_spinner_row)
    }

    /**
     * Opens the order question list on top of this screen without finishing it.
     */
    private fun openMyOrders() = startActivity(Intent(this, MyOrderQuestionActivity::class.java))

    override fun getShowState() = ScreenName.INQUIRE_PRODUCT

    /**
     * The hint line is added before the real types, so it takes position 0 and real types start at
     * 1. The confirm handler sends that position along.
     */
    override fun showQuestionTypes(typeOf: List<String>) {
        spinnerAdapter.run {
            add(getString(R.string.order_product_contact_us_typeof_message))
            addAll(typeOf)
        }
    }

    override fun showErrorMessage(message: String?) = showToast(message.orEmpty())

    override fun showErrorRes(resId: Int) = showToast(resId)

    /**
     * The form is reset and the toast shown before finish() closes the screen.
     */
    override fun showSuccessMessage(message: String?) {
        binding.run {
            spinner.setSelection(0)
            inputText.setText("")
            showToast(message.orEmpty())
        }
        finish()
    }

    override fun setLoading(isVisible: Boolean) {
        loadingDialog.setLoading(isVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            setToolbar(toolbar, R.string.inquire_product)
            // If the extra is missing, an empty string is used, so the format call still gets its
            // argument.
            errorText.text = getString(
                R.string.order_product_contact_us_store_name,
                intent.getStringExtra("store_name") ?: ""
            )

            spinner.adapter = spinnerAdapter
            // Highlighted part of the info text opens the list of the user's order questions
            LinkBuilder.on(hintText).addLink(
                Link(getString(R.string.order_product_contact_us_info_highlight))
                    .setTextColor(ContextCompat.getColor(this@WriteOrderQuestionActivity, R.color.blue))
                    .setUnderlined(false)
                    .setOnClickListener { openMyOrders() }
            ).build()

            // Guide Items
            guideItem.attachTo(inputText, 300)
            // The message is trimmed, so input made only of whitespace reaches the presenter as an
            // empty string. When position is 0, typeOf is the hint text itself.
            confirmButton.onClick {
                val position = spinner.selectedItemPosition
                val typeOf = spinner.selectedItem.toString()
                val message = inputText.text.toString().trim()
                presenter.inquire(position, typeOf, message)
            }
        }
    }
}
