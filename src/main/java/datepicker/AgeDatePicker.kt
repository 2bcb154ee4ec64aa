package datepicker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The age-input birth date picker dialog (written once for its callers; no content of its own). */
class AgeDatePicker : DialogFragment() {
    fun showDialog(fm: FragmentManager) = show(fm, "AgeDatePicker")
}
