package com.norlanor.norvovia.ui.share

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The share sheet of the event web page: what is shared and its content (only what callers use). */
class ShareDialog : BottomSheetDialogFragment() {
    var sharedType: SharedType? = null
    var content: String? = null

    fun setSharedType(type: SharedType) = apply { sharedType = type }

    fun setContent(content: String) = apply { this.content = content }

    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    enum class SharedType { EVENT }
}
