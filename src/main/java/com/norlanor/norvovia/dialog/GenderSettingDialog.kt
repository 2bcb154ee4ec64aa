/*
 * Shows a two-option bottom sheet for choosing a target gender. Tapping an option marks it through
 * updateGender, passes that gender's label to the TextInputListener and closes the sheet.
 * updateGender is public, so a caller can preselect the current choice. The preferences manager
 * decides whether a label counts as women, and every other label marks the men option.
 */
package com.norlanor.norvovia.dialog

import com.norlanor.norvovia.onClick
import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.customview.deletable.TextInputListener
import com.norlanor.norvovia.databinding.GenderSettingBottomSheetBinding
import com.norlanor.norvovia.analytics.TargetGender
import com.norlanor.norvovia.setNorvoviaTextFont
import com.norlanor.norvovia.setNorvoviaTextFontBold
import com.norlanor.norvovia.utils.Environment

class GenderSettingDialog(context: Context, private val genderChangedListener: TextInputListener) :
    BottomSheetDialog(context) {

    private val binding = GenderSettingBottomSheetBinding.inflate(LayoutInflater.from(context))
    private val environment: Environment
        get() = (context.applicationContext as NorvoviaApplication).appComponent.environment

    init {
        setContentView(binding.root)
        setupListeners()
    }

    private fun setupListeners() {
        // The label is marked before the listener is told, so the sheet shows the new choice up to
        // the moment it closes.
        binding.titleText.onClick {
            val gender = TargetGender.MEN
            updateGender(gender.label)
            genderChangedListener.onTextChanged(gender.label)
            dismiss()
        }
        binding.descriptionText.onClick {
            val gender = TargetGender.WOMEN
            updateGender(gender.label)
            genderChangedListener.onTextChanged(gender.label)
            dismiss()
        }
    }

    /**
     * The chosen option gets a check drawable in the end slot and a bold font. The other option
     * loses its drawable and returns to the regular font, so exactly one option looks selected.
     */
    private fun selectMen() {
        binding.titleText.apply {
            isSelected = true
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_check_20,
                0
            )
            setNorvoviaTextFontBold()
        }
        binding.descriptionText.apply {
            isSelected = false
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            setNorvoviaTextFont()
        }
    }

    private fun selectWomen() {
        binding.titleText.apply {
            isSelected = false
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            setNorvoviaTextFont()
        }
        binding.descriptionText.apply {
            isSelected = true
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_check_20,
                0
            )
            setNorvoviaTextFontBold()
        }
    }

    /**
     * Any label not recognised as women falls through to selectMen.
     */
    fun updateGender(gender: String) {
        if (environment.preferencesManager.isWomenGender(gender)) selectWomen() else selectMen()
    }
}
