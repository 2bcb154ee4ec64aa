package com.norlanor.norvovia.ui.share

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.norlanor.norvovia.customview.ShareBottomSheetDialogFragment
import com.norlanor.norvovia.models.share.SharedDataModel

/**
 * The share sheet of the MVVM screens (only what callers use): shows the program's share sheet
 * (customview.ShareBottomSheetDialogFragment) for the shared item's type and id.
 */
class ShareFragment {
    var sharedType: SharedType? = null
    var sharedData: SharedDataModel? = null

    fun show(manager: FragmentManager) =
        ShareBottomSheetDialogFragment.newInstance(Intent.ACTION_SEND, "text/plain", sharedType?.value ?: "", sharedData?.contents ?: "")
            .show(manager, ShareBottomSheetDialogFragment::class.java.simpleName)

    /** The share types the program's share sheet knows. */
    enum class SharedType(val value: String) { COORDI("coordi"), PRODUCT("product"), EVENT("event") }
}
