package com.norlanor.norvovia.ui.order_history

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norlanor.norvovia.R

/**
 * The order history's period picker (not in the first commit; written once with only the members
 * its callers use): a single-choice list of periods, the pick confirmed to the listener.
 */
class OrderHistoryContract : DialogFragment() {

    enum class PeriodType(val days: Int, @StringRes val labelRes: Int) {
        ONE(30, R.string.period_one_month),
        THREE(90, R.string.period_three_months),
        SIX(180, R.string.period_six_months),
        ALL(3650, R.string.category_btn_all_display_name)
    }

    interface PeriodSelectListener {
        fun onPeriodConfirm(type: PeriodType)
    }

    private var period = PeriodType.ONE
    private var listener: PeriodSelectListener? = null

    fun setPeriod(period: PeriodType) = apply { this.period = period }
    fun setViewModel(listener: PeriodSelectListener) = apply { this.listener = listener }
    fun show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { period = PeriodType.values()[it.getInt("period", period.ordinal)] }
        // A recreated dialog has no listener to confirm to, so it closes rather than drop the pick.
        if (savedInstanceState != null && listener == null) dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("period", period.ordinal)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = PeriodType.values()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(types.map { getString(it.labelRes) }.toTypedArray(), period.ordinal) { dialog, which ->
                listener?.onPeriodConfirm(types[which])
                dialog.dismiss()
            }
            .create()
    }
}
