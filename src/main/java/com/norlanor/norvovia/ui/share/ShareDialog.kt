package com.norlanor.norvovia.ui.share

import androidx.fragment.app.FragmentManager
import com.norlanor.norvovia.models.share.SharedDataModel

/** The event web page's name for the MVVM share sheet: it hands its type and content on to ShareFragment. */
class ShareDialog {
    private val share = ShareFragment()

    fun setSharedType(type: ShareFragment.SharedType) = apply { share.sharedType = type }

    fun setContent(content: String) = apply { share.sharedData = SharedDataModel(content) }

    fun show(manager: FragmentManager) = share.show(manager)

    /** The caller names the type through this class; it is ShareFragment's. */
    object SharedType { val EVENT = ShareFragment.SharedType.EVENT }
}
