/*
 * A dialog base whose onCreateView inflates the layout without attaching it to container and
 * returns its root, so the lateinit binding can be read only from then on.
 */
package com.norlanor.norvovia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/** The one base of the MVVM dialogs: inflates [layoutId] into [binding]. */
abstract class BindingDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : DialogFragment() {

    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Tying LiveData in the layout to the view lifecycle stops updates once the dialog's view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
