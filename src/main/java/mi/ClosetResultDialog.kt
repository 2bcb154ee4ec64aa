package mi

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvovia.model.ui.ClosetColorModel

/**
 * The closet item's colour dialog, written from its callers (MyClosetEditActivity; its view model
 * is the Listener, as colorfilter.ColorFilterDialog); no file holds its layout.
 */
class ClosetResultDialog : DialogFragment() {
    private var listener: Listener? = null
    private var resultList: List<ClosetColorModel> = emptyList()

    fun setViewModel(l: Listener) = apply { listener = l }

    fun setResultList(list: List<ClosetColorModel>) = apply { resultList = list }

    fun show(fm: FragmentManager) = show(fm, "ClosetResultDialog")

    interface Listener {
        fun onColorFilterConfirm(selectedColor: List<ClosetColorModel>)
    }
}
