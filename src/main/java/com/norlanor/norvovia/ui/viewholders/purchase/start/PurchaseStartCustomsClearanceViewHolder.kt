/*
 * Binds a customs clearance code entry row made of an edit field, a checkbox, an error message and
 * a tap target that opens a fixed external page. Typing, checkbox toggles and focus loss each
 * write into binding.model and then call handleUiUpdate. handleUiUpdate recomputes the error
 * message visibility and the input frame from the model's code, isValid and isChecked, plus
 * whether the field has focus. A second text watcher only swaps the field's hint text. Payload
 * binds refresh the row only when a payload equals the current model.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import bs.Logger
import com.norlanor.norvovia.base.BaseViewHolder2
import navigation.openUrl
import com.norlanor.norvovia.onClick
import extensions.setVisible
import qh.CustomClearanceCodeItem as OrderHistoryContract
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.databinding.PurchaseStartCustomsClearanceBinding

class PurchaseStartCustomsClearanceViewHolder(parent: ViewGroup) :
    BaseViewHolder2<PurchaseStartCustomsClearanceBinding>(parent, R.layout.view_purchase_start_customs_clearance) {

    init {
        binding.tvCustomClearanceCodeGuide.onClick { moveToCustomClearance() }
        setTextInput()
        // The checkbox state is written into the model before the refresh, because an unfocused
        // field shows the error frame whenever isChecked is true.
        binding.checkbox.setOnCheckedChangeListener { _, checked ->
            binding.model?.apply {
                isChecked = checked
                handleUiUpdate()
            }
        }
    }

    private fun handleUiUpdate() {
        // Returns without touching any view while no model is set, so events that fire before a
        // model exists change nothing.
        val m = binding.model ?: return
        // An empty code keeps the error message hidden, so an untouched field never shows it, even
        // when isValid is false.
        if (m.code.isNotEmpty()) {
            binding.tvErrorMessage.setVisible(m.isValid.not())
        } else {
            binding.tvErrorMessage.setVisible(false)
        }

        Logger.debug("handleUiUpdate $m")

        // Frame examples: focused, the frame follows isValid alone; unfocused and checked gives
        // the error frame; unfocused, unchecked, code "" gives the off frame; unfocused,
        // unchecked, a non-empty invalid code gives the error frame.
        if (binding.et.isFocused) {
            if (m.isValid) {
                binding.inputLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_text_input_valid)
            } else {
                binding.inputLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_text_input_error)

            }
        } else {
            if (m.isChecked) {
                binding.inputLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_text_input_error)
            } else {
                if (m.code.isNotEmpty()) {
                    if (m.isValid) {
                        binding.inputLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_text_input_off)
                    } else {
                        binding.inputLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_text_input_error)
                    }
                } else {
                    binding.inputLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.frame_text_input_off)
                }
            }
        }
    }

    private fun moveToCustomClearance() {
        openUrl(itemView.context, "https://unipass.customs.go.kr/csp/persIndex.do")
    }

    private fun setTextInput(){
        binding.et.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                val m = binding.model ?: return
                // Every edit is copied into model.code first, so handleUiUpdate sees the new text.
                m.code = s.toString()
                handleUiUpdate()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Enter or Done clears focus, which runs the focus listener below to hide the keyboard and
        // refresh the row. Returning false leaves the event unconsumed.
        binding.et.setOnEditorActionListener { v, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE
            ) {
                 v.clearFocus()
            }
            false
        }

        binding.et.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.requestFocus()
            } else {
                (itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                    hideSoftInputFromWindow(view.windowToken, 0)
                }
                // The refresh on blur is needed because the focused and unfocused frame rules
                // differ.
                handleUiUpdate()
            }
        }

        //UI Handling
        binding.et.addTextChangedListener(object : TextWatcher{
            // This watcher is registered after the model watcher, so on each edit the model
            // updates before the hint changes. An empty field shows the hint string; otherwise it
            // shows the label string.
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    if(isEmpty()){
                        binding.inputLayout.setHint(R.string.customs_clearance_code_hint)
                    } else {
                        binding.inputLayout.setHint(R.string.customs_clearance_code_label)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    override fun onBindView(item: Any) {
        // Items of another type are ignored, and the previous binding stays in place.
        if (item !is OrderHistoryContract) return
        binding.setVariable(BR.item, item)
        handleUiUpdate()
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val m = binding.model ?: return
        // Payloads that do not equal the bound model are skipped.
        payloads.firstOrNull { it is OrderHistoryContract && it == m }?.apply {
            handleUiUpdate()
        }
    }
}
