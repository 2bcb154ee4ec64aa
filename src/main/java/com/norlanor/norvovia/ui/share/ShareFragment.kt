package com.norlanor.norvovia.ui.share

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norlanor.norvovia.models.share.SharedDataModel

/** The share sheet of the MVVM screens: what is shared and its data (only what callers use). */
class ShareFragment : BottomSheetDialogFragment() {
    var sharedType: SharedType? = null
    var sharedData: SharedDataModel? = null

    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    enum class SharedType { COORDI }
}
