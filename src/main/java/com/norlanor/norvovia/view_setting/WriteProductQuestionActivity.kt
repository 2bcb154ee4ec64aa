/*
 * Lets a user write a question about a product. It shows the product's image, name and store, and
 * collects a question type from a spinner, the message text and a secret flag, forwarding every
 * change to the presenter. The presenter answers through the View contract: it toggles the toolbar
 * done item and the loading dialog, shows error toasts, and either closes the screen after a
 * successful write or opens login. The done item exists only after onCreateOptionsMenu, so
 * enabling submit depends on the menu having been inflated first.
 */
package com.norlanor.norvovia.view_setting

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.analytics.SortType
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.ActivityWriteProductQuestionBinding
import com.norlanor.norvovia.manager.GlideOptions
import com.norlanor.norvovia.manager.ReviewPointManager
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.LoginActivity
import com.norlanor.norvovia.view_order.OrderHistoryActivity
import com.norlanor.norvovia.view_pay.adapters.HintSpinnerAdapter
import com.norlanor.norvovia.view_setting.contract.WriteProductQuestionContract
import com.norlanor.norvovia.view_setting.presenter.WriteProductQuestionPresenter
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder

@BindToBaseView(WriteProductQuestionPresenter::class)
class WriteProductQuestionActivity : ToolbarActivity<WriteProductQuestionContract.Presenter>(), WriteProductQuestionContract.View {
    private val binding: ActivityWriteProductQuestionBinding by ActivityBindingDelegate(R.layout.activity_write_product_question)
    /**
     * Lazy, so the adapter is built on first use in onCreate, once the Activity can serve as its
     * context.
     */
    private val typeAdapter by lazy { HintSpinnerAdapter(this, R.layout.default_options_spinner_row) }
    /**
     * Null until onCreateOptionsMenu runs, so setSubmitEnabled calls made before that have no
     * effect.
     */
    private var doneMenuItem: MenuItem? = null



    override fun setProgressVisible(isVisible: Boolean) {
        loadingDialog.setLoading(isVisible)
    }

    /**
     * Called after a successful write: it confirms with a toast and closes the screen rather than
     * clearing the field.
     */
    override fun clearQuestionText() {
        showToast(R.string.message_written_succeeded)
        finish()
    }

    /**
     * Opens login for a result tagged with REQUEST_CODE_LOGIN instead of closing this screen.
     */
    override fun finishView() {
        startActivityForResult(Intent(this, LoginActivity::class.java), REQUEST_CODE_LOGIN)
    }

    override fun setSubmitEnabled(isEnable: Boolean) {
        doneMenuItem?.isEnabled = isEnable
    }

    override fun showErrorMessage(message: String) = showToast(message)

    override fun getShowState() = ScreenName.WRITE_PRODUCT_QUESTION

    override fun showProductInfo(
        productId: Long,
        productName: String,
        productStoreName: String,
        productImageUrl: String
    ) {
        Glide.with(binding.imageView)
            .load(productImageUrl)
            .transition(withCrossFade())
            .apply(GlideOptions.roundedCorners4dp(this))
            .into(binding.imageView)
        binding.textView.text = productName
        binding.label.text = getString(R.string.store_name_format, productStoreName)
    }

    companion object {
        /**
         * Identifies the login result among other activity results returned to this screen.
         */
        private const val REQUEST_CODE_LOGIN = 12309
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.write_product_title)
        binding.spinner.adapter = typeAdapter
        // The hint must be added before the labels so that the real question types start at
        // position 1.
        typeAdapter.apply {
            // the first entry acts as the hint item
            add(getString(R.string.write_product_question_type_select_hint_item))
            addAll(ReviewPointManager.getQuestionTypeLabels(context))
        }

        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // The label string, not the position, goes to the presenter, so selecting position 0
            // forwards the hint text itself.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (parent != null) {
                    presenter.onQuestionTypeSelected(parent.getItemAtPosition(position) as String)
                }
            }

        }
        // Turns the part of errorText that matches this string into a gray, underlined link that
        // opens the order history.
        val link = Link(getString(R.string.write_product_question_type_select_link))
            .setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_7_8))
            .setUnderlined(true)
            .setOnClickListener { navigateToOrderHistory() }
        LinkBuilder.on(binding.errorText).addLink(link).build()
        // A CheckBox toggles before its click listener runs, so isChecked already holds the new
        // state here.
        binding.checkBox.onClick { presenter.onWantSecretCheckedChanged(binding.checkBox.isChecked) }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Sends the whole current text after every edit, not just the changed range.
                presenter.onMessageChanged(editable.toString())
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu?.findItem(R.id.done)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.done -> {
                // A disabled done item falls through to default handling, so the write request is
                // sent only while the presenter has enabled submitting.
                if(doneMenuItem?.isEnabled == true) {
                    presenter.requestWriteQuestion()
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens the order history with all status groups, sorted by creation, passing both choices as
     * string labels under fixed extra keys.
     */
    fun navigateToOrderHistory() {
        Intent(this, OrderHistoryActivity::class.java)
            .apply {
                putExtra("status_group", OrderStatus.OrderStatusGroup.ALL.label)
                putExtra("order_sort", SortType.CREATED.label)
            }
            .let(::startActivity)
    }
}
