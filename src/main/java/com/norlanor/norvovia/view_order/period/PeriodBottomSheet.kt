/*
 * Bottom sheet for choosing an order period: the last one, three or six months, or the whole
 * period. Each choice calls the listener once and then dismisses the sheet. The months value given
 * at construction marks the matching row as the current choice.
 */
package com.norlanor.norvovia.view_order.period

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.databinding.PeriodBottomSheetBinding
import com.norlanor.norvovia.setNorvoviaTextFontBold
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.withTimeAtEndOfDay
import org.joda.time.DateTime

class PeriodBottomSheet(
    context: Context,
    months: Int,
    listener: PeriodSelectedListener
) : BottomSheetDialog(context) {

    /**
     * The binding is inflated with no parent, and init then sets its root as the dialog content.
     */
    private val binding = PeriodBottomSheetBinding.inflate(LayoutInflater.from(context))

    interface PeriodSelectedListener {
        fun onPeriodSelected(gte: DateTime, lte: DateTime)
        fun onWholePeriodSelected()
    }

    init {
        setContentView(binding.root)

        binding.titleText.onClick {
            // The range ends at the end of today. The start is the same day one month earlier, at
            // the start of that day. For example, run on the 15th, it spans from the 15th of the
            // previous month at midnight through today.
            val lte = DateTime().withTimeAtEndOfDay()
            val gte = getGte(ONE_MONTH, lte)
            listener.onPeriodSelected(gte, lte)
            dismiss()
        }

        binding.subtitleText.onClick {
            val lte = DateTime().withTimeAtEndOfDay()
            val gte = getGte(THREE_MONTHS, lte)
            listener.onPeriodSelected(gte, lte)
            dismiss()
        }

        binding.confirmText.onClick {
            val lte = DateTime().withTimeAtEndOfDay()
            val gte = getGte(SIX_MONTHS, lte)
            listener.onPeriodSelected(gte, lte)
            dismiss()
        }

        // The whole-period choice sends no dates. The listener decides what that means.
        binding.cancelText.onClick {
            listener.onWholePeriodSelected()
            dismiss()
        }

        selectPeriod(months)
    }

    /**
     * minusMonths clamps to the last valid day of the month. So from the 31st, one month back
     * lands on the 30th or earlier if that month is shorter. The time is then set to the start of
     * that day.
     */
    private fun getGte(months: Int, lte: DateTime): DateTime {
        return lte.minusMonths(months).withTimeAtStartOfDay()
    }

    /**
     * Only sets the selected look. Nothing clears it, which works only because selectPeriod is
     * called once, from init.
     */
    private fun markSelected(view: TextView): TextView = view.apply {
        isSelected = true
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_20, 0)
        setNorvoviaTextFontBold()
    }

    /**
     * Any value other than 1, 3 or 6, including 0 or a negative number, marks the whole-period
     * row.
     */
    private fun selectPeriod(months: Int): TextView = markSelected(
        when (months) {
            1 -> binding.titleText
            3 -> binding.subtitleText
            6 -> binding.confirmText
            else -> binding.cancelText
        }
    )

    companion object {
        private const val ONE_MONTH = 1
        private const val THREE_MONTHS = 3
        private const val SIX_MONTHS = 6
    }
}
