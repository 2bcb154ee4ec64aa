/*
 * Makes BaseDialogFragment subclasses show as a Material bottom sheet built on the host activity
 * with the fragment's theme.
 */
package com.norlanor.norvovia.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norlanor.norvovia.libs.BaseDialogFragment

abstract class BaseBottomSheetDialogFragment<P : BaseDialogPresenter> : BaseDialogFragment<P>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireActivity(), theme)
    }
}
