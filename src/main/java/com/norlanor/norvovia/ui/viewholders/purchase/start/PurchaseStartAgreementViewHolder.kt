/*
 * Renders the purchase agreement row: three terms texts that scroll inside the row, each with a
 * consent checkbox, an expandable detail section and an all-agreement control. The init block
 * wires scrolling, consent toggles and detail toggles once per holder. Every handler reads the
 * model currently bound, does nothing if none is bound, changes the model's flags, and then calls
 * executePendingBindings so the layout shows the change at once. Payload updates refresh only when
 * a payload equals the bound AgreementModel.
 */
package com.norlanor.norvovia.ui.viewholders.purchase.start

import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.norlanor.norvovia.base.BaseViewHolder2

import com.norlanor.norvovia.utils.ViewUtils

import com.norlanor.norvovia.R
import com.norlanor.norvovia.BR

import com.norlanor.norvovia.databinding.PurchaseStartAgreementBinding

class PurchaseStartAgreementViewHolder(parent: ViewGroup) :
    BaseViewHolder2<PurchaseStartAgreementBinding>(parent, R.layout.purchase_start_agreement) {

    init {
        initContentsScroll()
        initCheckbox()
        initDetailContents()
    }

    private fun initCheckbox() {
        binding.apply {
            initCommonCheckbox(llAllAgreement, cbAllAgreement)
            initCommonCheckbox(tvPrivacy, cbPrivacy)
            initCommonCheckbox(tvThirdProvision, cbThirdProvision)
            initCommonCheckbox(tvElectronic, cbElectronic)
        }
    }

    /**
     * Each consent has two tap targets. The label view flips the model flag, while the checkbox
     * copies its own isChecked state into the model. Both branches match on the view id, so a view
     * whose id is not listed changes no flag but still re-runs the bindings.
     */
    private fun initCommonCheckbox(view: View, box: AppCompatCheckBox) {
        ViewUtils.setOnClick(view) {
            val model = binding.model ?: return@setOnClick
            when (view.id) {
                R.id.tv_privacy -> model.privacyAgreed = !model.privacyAgreed
                R.id.tv_third_provision -> model.thirdProvisionAgreed = !model.thirdProvisionAgreed
                R.id.tv_electronic -> model.electronicAgreed = !model.electronicAgreed
                R.id.ll_all_agreement -> {
                    // All three flags are set to the opposite of the model's current allAgreed. A
                    // single tap therefore grants or revokes every consent together instead of
                    // flipping each one separately.
                    val allAgreed = model.allAgreed
                    model.privacyAgreed = !allAgreed
                    model.thirdProvisionAgreed = !allAgreed
                    model.electronicAgreed = !allAgreed
                }
            }
            binding.executePendingBindings()
        }

        ViewUtils.setOnClick(box) {
            val model = binding.model ?: return@setOnClick
            when (box.id) {
                R.id.cb_privacy -> model.privacyAgreed = box.isChecked
                R.id.cb_third_provision -> model.thirdProvisionAgreed = box.isChecked
                R.id.cb_electronic -> model.electronicAgreed = box.isChecked
                // The all-agreement checkbox pushes its checked state into each of the three
                // individual flags.
                R.id.cb_all_agreement -> {
                    model.privacyAgreed = box.isChecked
                    model.thirdProvisionAgreed = box.isChecked
                    model.electronicAgreed = box.isChecked
                }
            }
            binding.executePendingBindings()
        }
    }

    private fun initContentsScroll() {
        binding.apply {
            initScroll(tvPrivacyContents)
            initScroll(tvThirdProvisionContents)
            initScroll(tvElectronicContents)
        }
    }

    private fun initDetailContents() {
        binding.apply {
            // Each detail link flips only its own expanded flag, so the three sections open and
            // close independently.
            ViewUtils.setOnClick(tvPrivacyDetail) {
                val model = binding.model ?: return@setOnClick
                model.privacyDetailExpanded = !model.privacyDetailExpanded
                binding.executePendingBindings()
            }

            ViewUtils.setOnClick(tvThirdProvisionDetail) {
                val model = binding.model ?: return@setOnClick
                model.thirdProvisionDetailExpanded = !model.thirdProvisionDetailExpanded
                binding.executePendingBindings()
            }

            ViewUtils.setOnClick(tvElectronicDetail) {
                val model = binding.model ?: return@setOnClick
                model.electronicDetailExpanded = !model.electronicDetailExpanded
                binding.executePendingBindings()
            }
        }
    }

    private fun initScroll(view: TextView) {
        // ScrollingMovementMethod lets the TextView scroll its own text when dragged. The touch
        // listener keeps the enclosing scrolling parent from taking over that drag.
        view.movementMethod = ScrollingMovementMethod()
        view.setOnTouchListener(::handleScrollTouch)
    }

    // Keeps the parent from intercepting while the text is being scrolled
    private fun handleScrollTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Any action other than a move, including up and cancel, releases the request. This
            // way the parent can intercept again once the finger stops dragging.
            MotionEvent.ACTION_MOVE -> view.parent.requestDisallowInterceptTouchEvent(true)
            else -> view.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event unconsumed, so the TextView's own touch handling and
        // its movement method still run.
        return false
    }

    override fun onBindView(item: Any) {
        // 28 is the data binding variable id of the bound item
        binding.setVariable(BR.item, item)
    }

    override fun onPayloadBindView(payloads: List<Any>) {
        val item = binding.model ?: return
        payloads.firstOrNull {
            val value = it as? purchasestart.AgreementModel ?: return@firstOrNull false
            value == item
        } ?: return
        binding.executePendingBindings()
    }
}
