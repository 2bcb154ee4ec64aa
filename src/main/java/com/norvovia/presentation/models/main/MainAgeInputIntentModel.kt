/*
 * Turns age-input popup models into parcelable payloads that carry a styled title, a type string
 * and the year data each dialog needs. A Normal or OnboardingCoordiRecommend popup becomes
 * InitInput with a purpose year and a birth-year range, while a Purpose popup becomes Purpose with
 * a birth year. Titles come from TitleFormatter, which copies the entity title into a
 * SpannableStringBuilder and colors the first match of its highlight text. getLayoutId then picks
 * the dialog layout from the variant.
 */
package com.norvovia.presentation.models.main

import android.graphics.Color
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.norvovia.model.ui.main.MainEventPopup
import com.norlanor.norvovia.R
import kotlinx.parcelize.Parcelize

sealed class MainAgeInputIntentModel : Parcelable {

    abstract val title: CharSequence
    abstract val type: String

    @Parcelize
    data class InitInput(
        val purposeYear: Int,
        val birthYearRange: Pair<Int, Int>,
        override val title: CharSequence,
        override val type: String,
    ) : MainAgeInputIntentModel(), Parcelable {

        /**
         * A null entity type becomes an empty string, so type is never null.
         */
        constructor(model: MainEventPopup.AgeInput.Normal) : this(
            purposeYear = model.purposeYear,
            birthYearRange = model.yearRange,
            title = TitleFormatter.buildTitle(model),
            type = model.entity.type.orEmpty()
        )

        /**
         * This popup kind supplies no type, and buildTitle takes its else branch for it, so both
         * title and type end up empty.
         */
        constructor(model: MainEventPopup.AgeInput.OnboardingCoordiRecommend) : this(
            purposeYear = model.purposeYear,
            birthYearRange = model.yearRange,
            title = TitleFormatter.buildTitle(model),
            type = ""
        )
    }

    @Parcelize
    data class Purpose(
        val birthYear: Int,
        override val title: CharSequence,
        override val type: String
    ) : MainAgeInputIntentModel(), Parcelable {

        constructor(model: MainEventPopup.AgeInput.Purpose) : this(
            birthYear = model.birthYear,
            title = TitleFormatter.buildTitle(model),
            type = model.entity.type.orEmpty()
        )
    }

    /**
     * The when is exhaustive over the sealed variants, so adding a variant requires a new layout
     * branch here.
     */
    fun getLayoutId() = when (this) {
        is Purpose -> R.layout.dialog_fragment_main_age_input_purpose
        is InitInput -> R.layout.dialog_fragment_main_age_input_normal
    }

    companion object TitleFormatter {

        private fun buildTitle(modalModel: MainEventPopup.AgeInput): CharSequence {
            // Only Normal and Purpose expose an entity here; any other AgeInput, such as
            // OnboardingCoordiRecommend, gets an empty title before any styling.
            val entity = when (modalModel) {
                is MainEventPopup.AgeInput.Normal -> {
                    modalModel.entity
                }
                is MainEventPopup.AgeInput.Purpose -> {
                    modalModel.entity
                }
                else -> {
                    return ""
                }
            }
            return SpannableStringBuilder().apply {
                append(entity.title)
                // Colors the first occurrence of the highlight text inside the title
                entity.highlightText.takeIf { it.isNullOrEmpty().not() }?.let { keyword ->
                    val findIndex = entity.title?.indexOf(keyword)

                    // A result of -1 (keyword absent) or null (title null) skips the span. For
                    // example, title "Pick your age" with highlight "age" gives index 10, so the
                    // span covers 10 until 13.
                    findIndex?.takeIf { it != -1 }?.run {
                        // Exclusive bounds keep text appended later at either edge of the keyword
                        // uncolored.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#4285F4")),
                            this,
                            this + keyword.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }
}
