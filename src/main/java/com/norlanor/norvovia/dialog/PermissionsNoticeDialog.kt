/*
 * Shows a non-cancelable notice whose confirm button records in preferences that the notice was
 * shown, closes it, and asks the system for camera and storage-read permissions for the host
 * activity; onResume then sizes the window.
 */
package com.norlanor.norvovia.dialog

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.app.ActivityCompat
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.databinding.PermissionsNoticeDialogBinding
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.onClick

class PermissionsNoticeDialog : AppCompatDialogFragment() {
  private lateinit var binding: PermissionsNoticeDialogBinding

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    binding = PermissionsNoticeDialogBinding.inflate(LayoutInflater.from(context))

    return Dialog(requireContext()).apply {
      // Resolves to the fragment's flag, which DialogFragment applies to its dialog, so back
      // presses and outside touches leave it open.
      isCancelable = false
      // Must run before setContentView, since window features cannot be requested once content is
      // added.
      window?.requestFeature(Window.FEATURE_NO_TITLE)
      setContentView(binding.root)
      binding.confirmButton.onClick {
        appComponent.environment.preferencesManager.putBoolean(
          "is_permissions_dialog_shown",
          true
        )
        dismiss()
        // The result arrives in the activity's permission callback with request code 0.
        ActivityCompat.requestPermissions(
          requireActivity(), arrayOf(
          Manifest.permission.CAMERA,
          Manifest.permission.READ_EXTERNAL_STORAGE
        ), 0
        )
      }
    }
  }

  override fun onResume() {
    super.onResume()

    dialog?.window?.let {
      // 344 dp converted to pixels for the screen's density; height follows the content.
      val width = DisplayUtil.dpToPx(it.context, 344f)
      it.setLayout(width, WRAP_CONTENT)
      it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  companion object {
    fun newInstance(): PermissionsNoticeDialog = PermissionsNoticeDialog()
  }
}
