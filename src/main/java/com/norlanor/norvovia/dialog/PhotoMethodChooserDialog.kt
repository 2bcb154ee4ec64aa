/*
 * Bottom sheet offering two ways to get a photo: a tap on the description text reports the camera
 * choice and a tap on the title text reports the album choice, each to the listener and then
 * closes the sheet. The listener is held only in a field set by newInstance, so an instance made
 * any other way just closes on either tap.
 */
package com.norlanor.norvovia.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norlanor.norvovia.databinding.PhotoMethodChooserBinding
import com.norlanor.norvovia.onClick

class PhotoMethodChooserDialog : BottomSheetDialogFragment() {

  private lateinit var binding: PhotoMethodChooserBinding
  private var listener: PhotoMethodListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)

    // Not attached to the container here; the fragment manager adds the returned root itself.
    binding = PhotoMethodChooserBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.descriptionText.onClick {
      listener?.onCameraSelected()
      dismiss()
    }

    binding.titleText.onClick {
      listener?.onAlbumSelected()
      dismiss()
    }
  }

  interface PhotoMethodListener {
    fun onCameraSelected()
    fun onAlbumSelected()
  }

  companion object {

    fun newInstance(listener: PhotoMethodListener?): PhotoMethodChooserDialog =
      PhotoMethodChooserDialog().apply {
        this.listener = listener
      }
  }
}
