/*
 * Reuses BaseDialogFragment's presenter wiring but shows its content in a Material bottom sheet
 * dialog built with the fragment's theme.
 */
package com.norlanor.norvovia.view.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

abstract class BaseBottomSheetDialogFragment<P : BasePresenter<out FragmentLifecycleProvider>> : BaseDialogFragment<P>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, theme)
    }
}
