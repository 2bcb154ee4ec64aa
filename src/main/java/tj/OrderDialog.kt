package tj

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norlanor.norvovia.R

/** The order notice dialog (only what callers use); its words are in no file of the first commit, so it shows a confirm button. */
class OrderDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setPositiveButton(R.string.confirm, null).create()

    fun showOrderDialog(manager: FragmentManager) = show(manager, javaClass.simpleName)
}
