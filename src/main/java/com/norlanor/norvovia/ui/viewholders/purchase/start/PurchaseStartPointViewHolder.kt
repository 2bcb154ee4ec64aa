/*
 * Binds the point usage row: a field where the user enters how many points to spend, and a tap
 * area that fills in every available point. The text watcher parses the input, caps it at
 * availablePoint, stores it in usePoint and rewrites the field in formatted form. Losing focus or
 * tapping the tap area passes usePoint to the view model's onAppliedCouponChanged. Payload binds
 * write usePoint back into the field.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.purchase.start.PurchaseStartFragmentViewModel
import com.norlanor.norvovia.utils.ToastHelper
import com.norlanor.norvovia.onClick
import qh.PointItem as PointModel
import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR
import formatter.PriceFormatter.format as formatWithComma
import com.norlanor.norvovia.databinding.PurchaseStartPointBinding

class PurchaseStartPointViewHolder(parent: ViewGroup, val viewModel: ViewModel? = null) : BaseViewHolder2<PurchaseStartPointBinding>(parent, R.layout.view_purchase_start_point) {
    init {
        binding.clPoint.onClick {
            // Taps do nothing unless a PurchaseStartFragmentViewModel was passed in, and also do
            // nothing when availablePoint is 0.
            if (viewModel !is PurchaseStartFragmentViewModel) return@onClick
            binding.model?.apply {
                if (availablePoint == 0) {
                    return@onClick
                }
                usePoint = availablePoint
                // The plain number written here goes through the text watcher, which reformats it.
                binding.et.setText("$availablePoint")
                viewModel.onAppliedCouponChanged(usePoint)
            }
        }
        setTextInput()
    }

    private fun setTextInput() {
        binding.et.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                || actionId == EditorInfo.IME_ACTION_DONE
            ) {
                v.clearFocus()
            }
            false
        }

        binding.et.setOnFocusChangeListener { view, hasFocus ->
            binding.model?.apply {
                if (hasFocus) {
                    view.requestFocus()
                } else {
                    (itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                        hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    (viewModel as? PurchaseStartFragmentViewModel)?.onAppliedCouponChanged(usePoint)
                }
            }
        }

        binding.et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                binding.model?.apply {
                    val input = s.toString()
                    // Commas from earlier formatting are stripped before parsing. Text that does
                    // not parse, such as an empty field, returns here and leaves usePoint
                    // unchanged.
                    val inputPoint = input.replace(",", "").toIntOrNull() ?: return
                    // Example with availablePoint 5000: typing 7000 resets the field to the
                    // formatted 5000, sets usePoint to 5000 and shows a toast. Typing 1234 sets
                    // usePoint to 1234.
                    if (availablePoint < inputPoint) {
                        binding.et.setText(formatWithComma(this.availablePoint))
                        binding.et.setSelection(binding.et.length())
                        usePoint = availablePoint
                        ToastHelper.show(itemView.context, itemView.context.getString(R.string.point_exceeds_available), android.widget.Toast.LENGTH_SHORT)
                    } else {
                        usePoint = inputPoint

                        val newInput = formatWithComma(inputPoint)
                        // setText runs this watcher again. The second pass finds the text equal to
                        // its formatted form and stops, which keeps the rewrite from looping; the
                        // cursor is then moved to the end.
                        if (input != newInput) {
                            binding.et.setText(newInput)
                            binding.et.setSelection(binding.et.length())
                        }
                    }
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onBindView(item: Any) {
        // Unlike the payload handler, this binds any item without a type check.
        binding.setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val m = binding.model ?: return
        (payloads.firstOrNull { it is PointModel && it == m } as? PointModel)?.apply {
            // Zero is shown as an empty field. That setText re-enters the watcher, which returns
            // early on empty text.
            binding.et.setText(if (usePoint == 0) "" else formatWithComma(usePoint))
            binding.invalidateAll()
        }
    }
}
